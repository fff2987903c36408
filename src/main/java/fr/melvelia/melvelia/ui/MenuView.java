/*
 * Bottom-bar menu that inflates its own layout and shows the menu items in a three-column grid
 * over a blurred copy of the screen. Its state machine is held in menuState. Every click (shadow,
 * menu icon, profile icon, grid item) goes through setMenuState. That method switches views at
 * once for home, profile and the quick closes, and calls animateMenu to open the menu or close an
 * open one. The menu is in TRANSITION while the grid animates; the last item animation then stores
 * the next state or calls finishClosing. The context must be MainActivity, which is cast for
 * navigation, fragments, the window and the shared saved status-bar colour.
 */
package fr.melvelia.melvelia.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MenuAdapter;
import app.briririx.ProfileFragment;
import app.briririx.SplashscreenFragment;
import app.blur.BlurEffect;
import app.model.MenuItem;
import utils.AppPrefs;

import eightbitlab.com.blurview.BlurView;

import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.R;

public class MenuView extends ConstraintLayout implements View.OnClickListener {

    // menu

    /** Menu. */
    private BlurView blurView;
    /**
     * Shown while the menu is open; a click on it closes the menu, except in the open-over-home
     * state.
     */
    private View shadowView;

    // etat animation

    /** Animation en cours ? */
    boolean animating = false;
    /** Nombre d'items animés. */
    int animatedCount = 0;

    // état menu

    /** Menu ouvert par-dessus l'accueil. */
    public static final int MENU_STATE_OPEN_HOME = 1;
    /** Menu ouvert. */
    private static final int MENU_STATE_OPEN_MENU = 2;
    /** Menu fermé, bandeau bas visible. */
    public static final int MENU_STATE_CLOSED = 3;
    /** Profil ouvert. */
    private static final int MENU_STATE_OPEN_PROFILE = 4;
    /** Accueil, sans bandeau bas. */
    public static final int MENU_STATE_HOME = 5;
    /** Changement d'état en cours. */
    private static final int MENU_STATE_TRANSITION = 6;
    /** État du menu. */
    private int menuState = 0;


    // views

    private View bottomBar;
    /**
     * Removed with GONE on home but made INVISIBLE when the menu opens over home, which keeps its
     * place in the layout.
     */
    private View bottomBarBackground;
    private ImageView menuIcon;
    private ImageView profileIcon;
    private LinearLayout profileZone;
    private LinearLayout menuZone;
    private ImageView logoImage;


    //------------------------------------------------
    // constructeur
    //------------------------------------------------

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    //------------------------------------------------
    // init views
    //------------------------------------------------

    private void initViews() {
        bottomBar = findViewById(R.id.bandeau_bas);
        bottomBarBackground = findViewById(R.id.bandeau_bas_bg);
        menuIcon = findViewById(R.id.icon_menu);
        menuZone = findViewById(R.id.zone_icon_menu);
        menuZone.setOnClickListener(this);
        profileZone = findViewById(R.id.zone_icon_my_profile);
        profileZone.setOnClickListener(this);
        profileIcon = findViewById(R.id.icon_my_profile);
        logoImage = findViewById(R.id.image_la_drome);
        logoImage.setVisibility(GONE);

        blurView = findViewById(R.id.blurView);
        shadowView = findViewById(R.id.view_shadow);
        shadowView.setOnClickListener(this);
        shadowView.setVisibility(GONE);
        RecyclerView mRecyclerView = findViewById(R.id.list_menu);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(layoutManager);
        // The same RecyclerView is looked up again in animateMenu to read its item count.
        MenuAdapter adapter = new MenuAdapter(MenuItem.buildItems(), getContext());
        adapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final String code) {
                // Item clicks are ignored while a menu animation runs. After navigating, the menu
                // closes unless the item is MENU_CONTACT and the current fragment is the splash
                // screen; in that case menuState is left as it is.
                if (!animating) {
                    ((MainActivity) getContext()).navigateMenu(code);
                    if (!code.equals("MENU_CONTACT") || !(((MainActivity) getContext())
                            .getCurrentFragment() instanceof SplashscreenFragment)) {
                        setMenuState(MENU_STATE_CLOSED);
                    }
                }
            }
        });
        mRecyclerView.setAdapter(adapter);

        setupBlur();
        // menuState starts at 0, so this first call passes the HOME guard and hides the bottom
        // bar, blur and shadow.
        setMenuState(MENU_STATE_HOME);
    }


    /**
     * Active le flou sur le corps du menu.
     */
    private void setupBlur() {
        final float radius = 5f;

        View decorView = ((MainActivity) getContext()).getWindow().getDecorView();
        // racine de la vue à flouter
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        // fond dessiné au début de chaque image floutée
        Drawable windowBackground = decorView.getBackground();
        blurView.setupWith(rootView).setFrameClearDrawable(windowBackground).setBlurAlgorithm(new BlurEffect(this.getContext()))
                .setBlurRadius(radius).setHasFixedTransformationMatrix(true);
    }

    private void inflateLayout() {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches menu_view as children of this view. initViews runs after this so its
        // findViewById calls can find those children.
        li.inflate(R.layout.menu_view, this, true);
        initViews();
    }

    //------------------------------------------------
    // ouvrir menu
    //------------------------------------------------

    /**
     * Ouvre le menu.
     */
    private void openMenu() {
        Log.d("DEBUG_ANIM", "mRecyclerView OPEN MENU");
        shadowView.setVisibility(VISIBLE);
        blurView.setVisibility(VISIBLE);
        // The menu icon becomes a close icon and the profile entry is hidden while the menu is
        // open; finishClosing reverses each of these changes.
        menuIcon.setImageResource(R.drawable.baseline_close_black_36);
        profileIcon.setVisibility(GONE);
        profileZone.setVisibility(GONE);

        // The current color is saved in the shared MainActivity.savedStatusBarColor before it is
        // replaced. finishClosing restores it only when the saved value is non-zero.
        MainActivity.savedStatusBarColor = ((MainActivity) getContext()).getWindow().getStatusBarColor();
        ((MainActivity) getContext()).getWindow()
                .setStatusBarColor(AppPrefs.darkenColor(MainActivity.savedStatusBarColor, 0.6f));
    }

    //------------------------------------------------
    // animation menu
    //------------------------------------------------

    /**
     * Lance animation du menu.
     *
     * @param open        Ouvre le menu ?
     * @param nextState État à la fin de l'animation
     */
    private void animateMenu(final boolean open, final int nextState) {
        // A call made while an animation is already running does nothing at all.
        if (!animating) {
            animating = true;
            animatedCount = 0;

            if (open) {
                // Opening switches the shadow, blur and icons before the items animate in. Closing
                // switches them only after the last item finishes, in finishClosing.
                openMenu();
            }

            RecyclerView mRecyclerView = findViewById(R.id.list_menu);
            // Captured before the animation starts; the end listener counts callbacks from zero
            // and finishes when the count equals this, so 6 items need 6 onAnimationEnd calls.
            final int count = mRecyclerView.getAdapter().getItemCount();
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                    getContext(), open ? R.anim.layout_animation_fall_down : R.anim.layout_animation_fall_down_inverse);
            controller.getAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animatedCount++;
                    if (animatedCount == count) {
                        // la fin d'animation déclenche la fin menu
                        if (open) {
                            // Opening only stores the target state, because openMenu already
                            // switched the views.
                            menuState = nextState;
                        } else {
                            finishClosing(nextState);
                        }
                        // Cleared only after the state is final, so isAnimating and item clicks
                        // stay blocked until then.
                        animating = false;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mRecyclerView.setLayoutAnimation(controller);
            // The controller must be set before these calls. Rebinding the items lets
            // scheduleLayoutAnimation replay the animation on them.
            mRecyclerView.getAdapter().notifyDataSetChanged();
            mRecyclerView.scheduleLayoutAnimation();
        }
    }

    //------------------------------------------------
    // éléments d'état
    //------------------------------------------------

    /**
     * Accesseur animation en cours.
     *
     * @return animation en cours
     */
    public boolean isAnimating() {
        return this.animating;
    }

    /**
     * @return le menu est étendu ?
     */
    public boolean isExpanded() {
        // OPEN_HOME and TRANSITION count as not expanded, even though the grid can be showing in
        // them.
        return menuState == MENU_STATE_OPEN_PROFILE || menuState == MENU_STATE_OPEN_MENU;
    }

    //------------------------------------------------
    // onClick
    //------------------------------------------------

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_shadow:
                // menu ouvert sur l'accueil : on ne fait rien
                if (menuState == MENU_STATE_OPEN_HOME) {
                    break;
                } // sinon, on ferme
                setMenuState(MENU_STATE_CLOSED);
                break;
            case R.id.zone_icon_menu:
                if (menuState == MENU_STATE_OPEN_MENU) {
                    setMenuState(MENU_STATE_CLOSED);
                    break;
                }
                setMenuState(MENU_STATE_OPEN_MENU);
                break;
            case R.id.zone_icon_my_profile:
                if (menuState == MENU_STATE_OPEN_PROFILE) {
                    setMenuState(MENU_STATE_CLOSED);
                    break;
                }
                setMenuState(MENU_STATE_OPEN_PROFILE);
                break;
            default:
                // ne rien faire
        }
    }


    /**
     * Termine de fermer le menu par nettoyage des éléments.
     *
     * @param idState État final du menuView
     */
    private void finishClosing(final int idState) {
        // Reverses openMenu's changes and also shows the bottom bar and its background that
        // OPEN_HOME had hidden. It is reached only from the end of a closing animation, so the
        // final state is written here.
        blurView.setVisibility(GONE);
        shadowView.setVisibility(GONE);
        menuIcon.setImageResource(R.drawable.baseline_notes_black_36);
        bottomBar.setVisibility(VISIBLE);
        bottomBarBackground.setVisibility(VISIBLE);
        profileIcon.setVisibility(VISIBLE);
        profileZone.setVisibility(VISIBLE);
        if (MainActivity.savedStatusBarColor != 0) {
            ((MainActivity) getContext()).getWindow().setStatusBarColor(MainActivity.savedStatusBarColor);
        }
        menuState = idState;
    }

    //------------------------------------------------
    // setMenuState
    //------------------------------------------------

    public void setMenuState(int idState) {
        // on ne change l'état du menu que s'il a réellement changé
        int oldState = menuState;
        switch (idState) {
            case MENU_STATE_HOME:
                if (oldState == MENU_STATE_HOME) {
                    break;
                }
                logoImage.setVisibility(GONE);
                menuState = MENU_STATE_HOME;
                bottomBar.setVisibility(GONE);
                bottomBarBackground.setVisibility(GONE);
                blurView.setVisibility(GONE);
                shadowView.setVisibility(GONE);
                break;
            case MENU_STATE_OPEN_PROFILE:
                if (oldState == MENU_STATE_OPEN_PROFILE) {
                    break;
                }
                logoImage.setVisibility(GONE);
                // The profile state is entered without animation. Each entry shows a new
                // ProfileFragment, the profile icon becomes a close icon and the menu entry is
                // hidden.
                menuState = MENU_STATE_OPEN_PROFILE;
                ((MainActivity) getContext()).showFragment(ProfileFragment.newInstance());

                bottomBar.setVisibility(VISIBLE);
                bottomBarBackground.setVisibility(VISIBLE);
                blurView.setVisibility(GONE);
                shadowView.setVisibility(GONE);
                profileIcon.setImageResource(R.drawable.baseline_close_black_36);
                profileIcon.setVisibility(VISIBLE);
                profileZone.setVisibility(VISIBLE);
                menuIcon.setVisibility(GONE);
                menuZone.setVisibility(GONE);

                break;
            case MENU_STATE_CLOSED:
                if (oldState == MENU_STATE_CLOSED) {
                    break;
                }
                logoImage.setVisibility(GONE);
                // TRANSITION marks a change in progress. The animated branch leaves it until
                // finishClosing writes CLOSED; the direct branch writes CLOSED at its end.
                menuState = MENU_STATE_TRANSITION;
                // Old states with the grid open take the animated close. From profile or home no
                // grid is showing, so views switch at once; profile to closed only resets the
                // profile icon and shows the menu entry again.
                if (oldState != MENU_STATE_OPEN_PROFILE && oldState != MENU_STATE_HOME) {
                    animateMenu(false, MENU_STATE_CLOSED);
                } else {
                    switch (oldState) {
                        case MENU_STATE_OPEN_PROFILE:
                            profileIcon.setImageResource(R.drawable.user);
                            break;
                        case MENU_STATE_HOME:
                            // HOME had hidden the bar and its background, so they are shown again
                            // here together with the profile entry.
                            blurView.setVisibility(GONE);
                            shadowView.setVisibility(GONE);
                            bottomBar.setVisibility(VISIBLE);
                            bottomBarBackground.setVisibility(VISIBLE);
                            profileIcon.setImageResource(R.drawable.user);
                            profileIcon.setVisibility(VISIBLE);
                            profileZone.setVisibility(VISIBLE);
                            break;
                    }
                    menuIcon.setImageResource(R.drawable.baseline_notes_black_36);
                    menuIcon.setVisibility(VISIBLE);
                    menuZone.setVisibility(VISIBLE);
                    menuState = MENU_STATE_CLOSED;
                }
                break;
            case MENU_STATE_OPEN_MENU:
                if (oldState == MENU_STATE_OPEN_MENU) {
                    break;
                }
                logoImage.setVisibility(GONE);
                // animateMenu shows the blur and shadow first; OPEN_MENU is stored when the last
                // item animation ends.
                menuState = MENU_STATE_TRANSITION;
                animateMenu(true, MENU_STATE_OPEN_MENU);
                break;
            case MENU_STATE_OPEN_HOME:
                if (oldState == MENU_STATE_OPEN_HOME) {
                    break;
                }
                // Opens the same grid over the home screen with the logo shown. The bar is removed
                // but its background stays in the layout as INVISIBLE. Shadow clicks are ignored
                // in this state.
                logoImage.setVisibility(VISIBLE);
                menuState = MENU_STATE_TRANSITION;
                bottomBar.setVisibility(GONE);
                bottomBarBackground.setVisibility(View.INVISIBLE);
                animateMenu(true, MENU_STATE_OPEN_HOME);
                break;
        }
    }
}
