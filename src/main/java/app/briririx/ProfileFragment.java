/*
 * Shows and changes whether this device gets push notifications. When the view is created, the
 * switch is set from the choice stored under pref_user_notif. Each switch change stores the new
 * value in notificationsEnabled and runs subscribeNotifications. That method fetches the Firebase
 * token and sends it, with the device's ANDROID_ID and 1 or 0, through
 * ApiClient.updateRegistration. A successful answer updates the status text and the stored
 * preference, and an error shows a toast. Two rows open the category and college choices in
 * MainActivity.
 */
package app.briririx;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.api.ApiClient;
import app.model.Catalog;
import utils.AppPrefs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import fr.melvelia.melvelia.MainActivity;
import fr.melvelia.melvelia.R;

public class ProfileFragment extends Fragment implements View.OnClickListener {

    /**
     * Read when the token callback runs, not when the switch moved: toggling on then off before
     * the token arrives sends 0 for both requests.
     */
    private boolean notificationsEnabled = true;
    private SwitchCompat newsletterSwitch;
    private TextView notifStatus;

    /**
     * Notifications
     */
    private ApiClient notificationRepo;
    private ApiClient.ResponseListener notificationCallback;


    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    private void subscribeNotifications() {
        // Both fields are replaced on every call, so a pending token callback sends through the
        // client and callback of the latest call.
        notificationRepo = new ApiClient(getActivity());
        notificationCallback = new ApiClient.ResponseListener() {
            @Override
            public void onSuccess(Catalog catalog) {
                if (getContext() == null) return;   // the profile was left before the answer
                updateNotifStatus();
            }

            @Override
            public void onError(Catalog catalog) {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "Une erreur est survenue merci de r\u00e9essayer ult\u00e9rieurement", Toast.LENGTH_SHORT).show();

            }
        };

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("DEBUG_DD", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        // The profile was left before the token came: the choice is not sent.
                        if (getActivity() == null) return;
                        // ANDROID_ID identifies the device alongside the token; the third value is
                        // 1 for notifications on and 0 for off.
                        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        notificationRepo.updateRegistration(token, deviceId, notificationsEnabled ? 1 : 0, notificationCallback);
                    }
                });
    }

    /**
     * Runs only after the server accepted the change, so the text and stored value follow what was
     * sent. Enabled shows notif_on in the accent color and stores "1"; disabled shows notif_off in
     * the unselected indicator color and stores "0".
     */
    private void updateNotifStatus() {
        if (notificationsEnabled) {
            notifStatus.setTextColor(getResources().getColor(R.color.colorAccent));
            notifStatus.setText(getString(R.string.notif_on));
        } else {
            notifStatus.setTextColor(getResources().getColor(R.color.indicator_unselected));
            notifStatus.setText(getString(R.string.notif_off));
        }

        AppPrefs.putString(getContext(),
                "pref_user_notif",
                notificationsEnabled ? "1" : "0");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_profile_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setStatusBarDefault();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LinearLayout myFavLayout = view.findViewById(R.id.change_cat_themes);
        myFavLayout.setOnClickListener(this);

        LinearLayout change_menu_college = view.findViewById(R.id.change_menu_college);
        change_menu_college.setOnClickListener(this);

        notifStatus = view.findViewById(R.id.notif_status);
        newsletterSwitch = view.findViewById(R.id.switch_newsletter);
        // The listener is attached before setChecked below, so if the stored choice differs from
        // the switch's current state, restoring it also sends a registration.
        newsletterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                notificationsEnabled = isChecked;
                subscribeNotifications();
            }
        });
        // updateNotifStatus only ever stores "1" or "0"; with nothing stored yet, the default "1"
        // turns notifications on.
        int value = Integer.valueOf(AppPrefs.getString(getContext(), "pref_user_notif", "1"));
        notificationsEnabled = value == 1;
        newsletterSwitch.setChecked(notificationsEnabled);

        // Clears the activity's back handler, so a handler set by an earlier screen no longer
        // applies here.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setBackPressHandler(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked row's id; any other id does nothing.
        switch (v.getId()) {
            case R.id.change_cat_themes:
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).openCategoryChoice();
                }

                break;
            case R.id.change_menu_college:
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).openCollegeChoice();
                }
                break;
        }
    }
}
