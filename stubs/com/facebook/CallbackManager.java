/*
 * Stand-in for the Facebook SDK (a sign-in and sharing service, not rebuilt here): takes the
 * activity results of a share flow; none is ever started, so it handles none. See README.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
