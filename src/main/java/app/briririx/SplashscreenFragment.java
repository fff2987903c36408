/*
 * Runs the splash screen and decides when to leave it. onViewCreated resets both readiness flags,
 * loads one of five images at random and prepares the logo animations. It then posts the
 * two-second timer, and either starts the global data load or, without a network connection, marks
 * the data as ready at once. The timer runnable and both data callbacks set their flag and call
 * proceedIfReady, so whichever finishes last calls transitionToMain. That method hides the
 * decorative views and animates the splash image to full height, and its transition listener hands
 * control to MainActivity.
 */
package app.briririx;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.api.ApiClient;
import app.model.Catalog;
import com.bumptech.glide.Glide;
import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.R;
import fr.melvelia.melvelia.ui.MenuView;

import java.util.Random;

import androidx.transition.ChangeBounds;
import androidx.transition.ChangeImageTransform;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

/**
 * Shows a random splash image. It moves on to the main screen only after both the 2-second timer
 * has run and the global data load has ended, or could not start for want of a connection.
 */
public class SplashscreenFragment extends Fragment  {

    /**
     * Drives the logo's color filter from black to white; it is set up in onViewCreated.
     */
    ObjectAnimator colorAnimator;
    ArgbEvaluator argbEvaluator;

    private AlphaAnimation fadeAnimation;
    private ImageView backgroundFull;
    private ImageView backgroundOpacity;
    private ImageView logoImage;
    private ImageView splashImage;
    private ImageView bottomBar;
    private ImageView topBar;
    private View progressIndicator;
    private ViewGroup transitionContainer;

    /**
     * Holds five drawables; onViewCreated picks one with Random.nextInt(5), so indexes 0 to 4 are
     * equally likely.
     */
    private int[] splashImages = {R.drawable.splashscreen_one,
            R.drawable.splashscreen_two,
            R.drawable.splashscreen_three,
            R.drawable.splashscreen_four,
            R.drawable.splashscreen_five

    };

    /**
     * Built without a looper argument, so it posts to the looper of the thread that constructs the
     * fragment; the timer's flag update and proceedIfReady run there.
     */
    final Handler handler = new Handler();
    /**
     * Reset in onViewCreated so each new view waits on its own timer and load.
     */
    private boolean timerDone = false;
    private boolean dataLoaded = false;


    private ApiClient dataRepo;
    private ApiClient.ResponseListener dataCallback;

    private void fetchGlobalData() {
        // A new client and callback are made on each call; the callback stays in a field while the
        // load is pending.
        dataRepo = new ApiClient(getContext());
        dataCallback = new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Catalog catalog) {
                Log.d("TEST_ASYNC_DATA", "SplashscreenFragment getGlobalData onSuccess");
                // The flag is set before the check. If the load ends at 3 s and the timer at 2 s,
                // this call transitions; if the load ends at 1 s, the timer's call at 2 s does.
                dataLoaded = true;
                proceedIfReady();
            }

            @Override
            public void onError(Catalog catalog) {
                Log.d("TEST_ASYNC_DATA", "SplashscreenFragment getGlobalData onError");
                // As in onSuccess, the transition happens whether the timer fired before or after.
                dataLoaded = true;
                proceedIfReady();
            }
        };
        dataRepo.loadGlobalData(dataCallback);
    }


    private void hideViews() {
        backgroundFull.setVisibility(View.GONE);
        backgroundOpacity.setVisibility(View.GONE);
        logoImage.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        topBar.setVisibility(View.GONE);
        // Any view animation on the indicator is cleared before it is set GONE, so nothing keeps
        // running on the hidden view.
        progressIndicator.clearAnimation();
        progressIndicator.setVisibility(View.GONE);
    }
    /**
     * proceedIfReady calls this only with true, giving full height and CENTER_CROP; false gives
     * WRAP_CONTENT and FIT_CENTER.
     */
    private void transitionToMain(boolean centerCrop) {
        hideViews();
        // Of the listener methods, only onTransitionStart does anything. It sets menu state 1, then
        // opens notification details when the activity has notification data, and otherwise calls
        // connectGoogleApi.
        TransitionSet transition =
                new TransitionSet()
                        .addTransition(new ChangeBounds())
                        .addTransition(new ChangeImageTransform())
                        .addListener(new Transition.TransitionListener() {
                            @Override
                            public void onTransitionCancel(Transition transition) {

                            }

                            @Override
                            public void onTransitionEnd(Transition transition) {

                            }

                            @Override
                            public void onTransitionPause(Transition transition) {

                            }

                            @Override
                            public void onTransitionResume(Transition transition) {

                            }

                            @Override
                            public void onTransitionStart(Transition transition) {
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).setMenuState(MenuView.MENU_STATE_OPEN_HOME);
                                    if (((MainActivity) getActivity()).hasNotifData()) {
                                        ((MainActivity) getActivity()).openNotifDetails();
                                    } else {
                                        ((MainActivity) getActivity()).connectGoogleApi();
                                    }

                                }
                            }

                        });

        // beginDelayedTransition records the current layout first, so ChangeBounds and
        // ChangeImageTransform animate the layout changes below on the next layout pass. Changes
        // made before this call would apply at once without animation.
        TransitionManager.beginDelayedTransition(transitionContainer, transition);

        ViewGroup.LayoutParams layoutParams = splashImage.getLayoutParams();
        // The cast below needs the image's parent to be a ConstraintLayout; the zeroed margins let
        // the image reach the container's edges.
        layoutParams.height = centerCrop ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        ((ConstraintLayout.LayoutParams) layoutParams).setMargins(0, 0, 0, 0);


        splashImage.setLayoutParams(layoutParams);
        // ChangeImageTransform animates the image matrix between the old and new scale types.
        splashImage.setScaleType(centerCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
    }

    public static SplashscreenFragment newInstance() {
        return new SplashscreenFragment();
    }

    /**
     * Reached from both the timer and the data callbacks. Each fires once, so only the
     * later of the two passes this check.
     */
    private void proceedIfReady() {
        if (timerDone && dataLoaded) {
            transitionToMain(true);
        }
    }

    private void startTimer() {
        // Cleared before posting; the runnable sets it 2000 ms later on the handler's thread.
        timerDone = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                timerDone = true;
                proceedIfReady();
            }
        }, 2000); // 2 seconds delay
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending timer belongs to this view; onViewCreated starts a new one.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.splashscreen_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Sets the home menu state for the splash; onTransitionStart later switches it to the open
        // home state.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setMenuState(MenuView.MENU_STATE_HOME);
        }

        timerDone = false;
        dataLoaded = false;
        transitionContainer = view.findViewById(R.id.transitions_container);
        splashImage = view.findViewById(R.id.imageView3);
        Random random = new Random();
        int index = random.nextInt(splashImages.length);
        // Glide loads the chosen drawable into the image asynchronously.
        Glide.with(getContext()).load(splashImages[index]).into(splashImage);

        backgroundFull = view.findViewById(R.id.background_full);
        backgroundOpacity = view.findViewById(R.id.background_full_opacity);
        logoImage = view.findViewById(R.id.imageView);
        bottomBar = view.findViewById(R.id.imageView4);
        topBar = view.findViewById(R.id.imageView2);
        progressIndicator = view.findViewById(R.id.progress_bar_infinite);

        // Fades from fully opaque to transparent over 1000 ms. AlphaAnimation does not keep its
        // end alpha by default, so the end listener hides the logo to keep it from reappearing.
        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(1000);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                logoImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        argbEvaluator = new ArgbEvaluator();
        // Animate the color filter from black to white
         colorAnimator = ObjectAnimator.ofObject(logoImage, "colorFilter", argbEvaluator, 0, 0);
        colorAnimator.setObjectValues(Color.BLACK, Color.WHITE);
        colorAnimator.setDuration(1000);
        colorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Log.d("DEBUG_DD", "colorAnimator onAnimationEnd ");
                // When the animation ends, the filter is set again to color_white with SRC_IN, so
                // the logo's opaque pixels take that color.
                logoImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_white), PorterDuff.Mode.SRC_IN);

            }
        });

        // Posted before the branch below; in the offline branch dataLoaded is set right away, well
        // before the 2000 ms runnable checks it.
        startTimer();

        // Without a connection no load starts; the stored data is shown once the timer has run,
        // as after a failed load.
        if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isNetworkConnected()) {
            fetchGlobalData();
        } else {
            Toast.makeText(getContext(),"Aucune connexion internet...",  Toast.LENGTH_LONG).show();
            dataLoaded = true;
        }


        // Clears the activity's back handler while the splash is shown.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setBackPressHandler(null);
        }

    }
}
