/*
 * Gates image picking in MainFragment behind the read-external-storage runtime permission, using
 * the PermissionsDispatcher helper classes. pickImageWithPermissionCheck opens the picker at once
 * when the permission is already held. Otherwise it either hands the fragment a rationale request
 * or asks the system directly. The fragment must pass its permission results to
 * onRequestPermissionsResult, which opens the picker once the grant arrives, with request code 0
 * linking each request to its result.
 */
package com.meltano.collection.pencilphoto.creator.bokeheffect.fragment;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainFragmentPermissionsDispatcher {
    private static final int REQUEST_PICKIMAGE = 0;
    private static final String[] PERMISSION_PICKIMAGE = {"android.permission.READ_EXTERNAL_STORAGE"};

    private MainFragmentPermissionsDispatcher() {
    }

    static void pickImageWithPermissionCheck(@NonNull MainFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_PICKIMAGE)) {
            target.pickImage();
        } else {
            // When a rationale is due, nothing is requested yet; the fragment shows its
            // explanation and the request object asks only if proceed is called.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICKIMAGE)) {
                target.showRationale(new PickImagePermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_PICKIMAGE, REQUEST_PICKIMAGE);
            }
        }
    }

    static void onRequestPermissionsResult(@NonNull MainFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PICKIMAGE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickImage();
                }
                break;
            default:
                break;
        }
    }

    private static final class PickImagePermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep the fragment alive; once the fragment
         * is gone, proceed does nothing.
         */
        private final WeakReference<MainFragment> weakTarget;

        private PickImagePermissionRequest(MainFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override // permissions.dispatcher.PermissionRequest
        public void proceed() {
            MainFragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.requestPermissions(MainFragmentPermissionsDispatcher.PERMISSION_PICKIMAGE, REQUEST_PICKIMAGE);
        }

        /**
         * Cancelling requests nothing and leaves the picker closed.
         */
        @Override // permissions.dispatcher.PermissionRequest
        public void cancel() {
        }
    }
}
