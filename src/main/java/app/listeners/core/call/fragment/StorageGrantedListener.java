/*
 * Ends the combined permission request by logging its outcome under the tag PermissionFragment::;
 * nothing in the UI reacts to the result.
 */
package app.listeners.core.call.fragment;

import android.util.Log;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

// 저장소·연락처·전화 권한 요청 결과
public final class StorageGrantedListener implements RequestCallback {
    @Override
    public final void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        Log.d("PermissionFragment::", "onResult: allGranted: " + allGranted + ", denied: " + deniedList);
    }
}
