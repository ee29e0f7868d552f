// Stand-in for play-services-fitness (not served here): entry point to the in-memory fitness service.
package com.google.android.gms.fitness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

public final class Fitness {
    /**
     * These Apis build in-process clients through LocalClientBuilder, while the
     * play-services-fitness Apis connect through Google Play services.
     */
    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API = localApi("Fitness.HISTORY_API");
    public static final Api<Api.ApiOptions.NoOptions> SESSIONS_API = localApi("Fitness.SESSIONS_API");
    public static final Api<Api.ApiOptions.NoOptions> RECORDING_API = localApi("Fitness.RECORDING_API");
    public static final Api<Api.ApiOptions.NoOptions> GOALS_API = localApi("Fitness.GOALS_API");

    private Fitness() {
    }

    /** The account is not checked: the in-memory service serves everyone. */
    public static SessionsClient getSessionsClient(Activity activity, GoogleSignInAccount account) {
        // The client carries only the activity's package name, and the store stamps that name on
        // what it inserts and aggregates. The play-services-fitness client is bound to the given
        // account and works on that account's fitness data.
        return new SessionsClient(activity.getPackageName());
    }

    /** The account is not checked: the in-memory service serves everyone. */
    public static HistoryClient getHistoryClient(Activity activity, GoogleSignInAccount account) {
        return new HistoryClient(activity.getPackageName());
    }

    private static Api<Api.ApiOptions.NoOptions> localApi(String name) {
        return new Api<>(name, new LocalClientBuilder(), new Api.ClientKey<LocalClient>());
    }

    /** Builds a LocalClient, so that GoogleApiClient.Builder.build() works with these Apis. */
    private static final class LocalClientBuilder
            extends Api.AbstractClientBuilder<LocalClient, Api.ApiOptions.NoOptions> {
        @Override
        public LocalClient buildClient(Context context, Looper looper, ClientSettings settings,
                                       Api.ApiOptions.NoOptions options,
                                       ConnectionCallbacks callbacks,
                                       OnConnectionFailedListener failedListener) {
            return new LocalClient();
        }
    }

    /** A client of the in-process service: it connects at once and needs no sign-in. */
    private static final class LocalClient implements Api.Client {
        private boolean connected;

        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            connected = true;
            // Success is reported at once with no service to bind, so a GoogleApiClient built on
            // these Apis connects even without Google Play services on the device.
            callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public void disconnect(String reason) {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Intent getSignInIntent() {
            throw new UnsupportedOperationException("The local fitness client provides no sign-in");
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public String getEndpointPackageName() {
            return "local";
        }

        @Override
        public String getLastDisconnectMessage() {
            return null;
        }

        @Override
        public Set<Scope> getScopesForConnectionlessNonSignIn() {
            return Collections.emptySet();
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }
    }
}
