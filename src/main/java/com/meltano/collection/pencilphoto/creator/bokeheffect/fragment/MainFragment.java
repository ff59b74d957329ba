/*
 * Relies on the PermissionsDispatcher library, whose @RuntimePermissions generates
 * MainFragmentPermissionsDispatcher to gate pickImage behind READ_EXTERNAL_STORAGE. The check
 * starts in onCreateView, and a rationale dialog may explain the request first. The system's
 * answer must be forwarded through onRequestPermissionsResult for pickImage to run after a grant.
 */
package com.meltano.collection.pencilphoto.creator.bokeheffect.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meltano.collection.pencilphoto.creator.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/** Asks to read the phone's photos, then shows the album list (PhotoFragment) inside itself. */
@RuntimePermissions
public class MainFragment extends Fragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Runs pickImage at once when the permission is already held; otherwise the dispatcher
        // shows the rationale or asks the system.
        MainFragmentPermissionsDispatcher.pickImageWithPermissionCheck(this);
        return view;
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void pickImage() {
        // replace keeps a single PhotoFragment in fl_albums even when this runs more than once.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_albums, PhotoFragment.newInstance()).commit();
    }

    @OnShowRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
    void showRationale(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.hub_read_photos)
                .setPositiveButton(R.string.hub_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // proceed asks the system for the permission.
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.hub_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel drops the request, so pickImage doesn't run and fl_albums stays
                        // empty.
                        request.cancel();
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, a grant would never reach pickImage.
        MainFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
