/*
 * Background location tracker: each start command reads a provider mode from the intent, then
 * initLocation checks which providers are on and registers this service as listener on network,
 * GPS or both. Every fix is rebroadcast as a LOCATION_UPDATE intent. LOCATION_NO_GPS is broadcast
 * when no provider is on or when one gets disabled. onDestroy unregisters the listener, and
 * binding is not supported.
 */
package fr.melvelia.melvelia.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class LocationService extends Service implements LocationListener {

    protected LocationManager locationManager;
    /**
     * Compared against MODE_BOTH, MODE_NETWORK and MODE_GPS; a value matching none of them
     * registers no provider.
     */
    private String mode="MODE_BOTH";
    Location lastLocation;
    /**
     * The provider flags are sampled again on each initLocation, and updatesRequested turns true
     * once either provider is found on.
     */
    boolean gpsEnabled=false,networkEnabled=false,updatesRequested=false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        Log.d("LOC_SERVICE","LocationService done");
        // Null until initLocation has run, so this check covers a service destroyed before its
        // first start command.
        if(locationManager!=null){
            locationManager.removeUpdates(LocationService.this);
        }
    }

    public void initLocation() {

        try {
            Log.d("LOC_SERVICE", "initLocation called");
            locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            Log.d("LOC_SERVICE", "permission 1 given:" + (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED));
            Log.d("LOC_SERVICE", "persmission 2 given:" + (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED));
            // The permission result only reaches the log; execution continues to the provider
            // requests, and any exception they throw is caught below.
            if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) ||
                    ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.d("LOC_SERVICE", "check permission not given");
            }
            if(!gpsEnabled&&!networkEnabled){
                Log.d("LOC_SERVICE", "no network provider is enabled");
                Intent intent = new Intent();
                intent.setAction("LOCATION_NO_GPS");
                sendBroadcast(intent);

            }else {
                updatesRequested=true;
                // With MODE_BOTH and both providers on, the same listener is registered twice, so
                // fixes from both arrive in onLocationChanged, told apart by the provider extra.
                if(networkEnabled==true &&(mode.equals("MODE_BOTH")||mode.equals("MODE_NETWORK"))) {
                    Log.d("LOC_SERVICE", "network Enabled");
                    if(locationManager!=null) {
                        // A 2000 ms minimum interval and a 0 m minimum distance mean fixes may
                        // arrive as often as every two seconds even when the device is still.
                        locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER, 2000, 0, this);
                    }
                }
                if(gpsEnabled==true&&(mode.equals("MODE_BOTH")||mode.equals("MODE_GPS"))) {
                    if(locationManager!=null) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000,0, this);
                        Log.d("LOC_SERVICE", "GPS Enabled");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("LOC_SERVICE","GPS error "+e);
        }

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("LOC_SERVICE","LocationService starting");
        if(intent!=null){
            Bundle extras= intent.getExtras();
            if(extras != null){
                mode=(String) extras.get("MODE_SELECTED");
            }
        }
        initLocation();
        // START_STICKY lets the system recreate the service with a null intent; mode then keeps
        // its default MODE_BOTH.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d("LOC_SERVICE","location changed lat:"+location.getLatitude()+"//lon:"+location.getLongitude()+"//accur:"+location.getAccuracy());
        lastLocation=location;
        Intent intent = new Intent();
        intent.setAction("LOCATION_UPDATE");
        // latitude, longitude and altitude are doubles, accuracy is a float and provider is a
        // String, so receivers must read them with matching getters.
        intent.putExtra("latitude",location.getLatitude());
        intent.putExtra("longitude",location.getLongitude());
        intent.putExtra("provider",location.getProvider());
        intent.putExtra("accuracy",location.getAccuracy());
        intent.putExtra("altitude",location.getAltitude());

        sendBroadcast(intent);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d("LOC_SERVICE","status changed:"+(Integer.toString(status)));
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d("LOC_SERVICE","enable provider:"+provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d("LOC_SERVICE","disable provider"+provider);
        // si GPS est eteint on lance une broadcast
        Intent intent = new Intent();
        intent.setAction("LOCATION_NO_GPS");
        sendBroadcast(intent);
    }
}
