/*
 * Loads a ring list from the intent, fills the name, description and cover views, and sends edits
 * or a delete to ServerApi. Changing the cover first checks the storage permission, then opens the
 * gallery (request 101), copies the pick to a cache file and uploads it. The upload's URL is kept
 * in photoUrl, which save() later sends with the text fields. On success the in-memory
 * RingListDetails is updated to match what the server now holds before the change event is posted.
 */
package com.alvavel.daquan.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alvavel.daquan.R;
import com.alvavel.daquan.bean.EB_UpdateRingListDetails;
import com.alvavel.daquan.bean.RingListDetails;
import com.alvavel.daquan.bean.UploadFileResult;
import com.alvavel.daquan.dialog.PermissionCheckDialog;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.account.flow.EditRingListPermissionListener;
import app.music.core.util.ToastUtils;
import app.ringlist.ConfirmDialog;

/**
 * Edits one ring list (extra "data"): its name, description and cover go to the server with
 * updateRingListDetails, or the list is deleted. Each change is posted as EB_UpdateRingListDetails:
 * operationType 1 after a delete, 0 with the new details after an update.
 */
public class EditRingListActivity extends AppCompatActivity {

    /**
     * Read from the intent in onCreate; save() changes it in place, so the posted event carries
     * the new values.
     */
    public RingListDetails ringListDetails;
    public EditText et_name;
    public EditText et_desc;
    /**
     * Shows the stored cover first, then each newly uploaded one.
     */
    public ImageView img_cover;
    /**
     * The uploaded cover's address; null while the cover is unchanged.
     */
    public String photoUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_edit_ring_list);
        // The "data" extra is required: every line below reads this object.
        ringListDetails = (RingListDetails) getIntent().getSerializableExtra("data");
        et_name = findViewById(R.id.et_name);
        et_desc = findViewById(R.id.et_desc);
        img_cover = findViewById(R.id.img_cover);
        et_name.setText(ringListDetails.getRingtoneName());
        et_desc.setText(ringListDetails.getDescription());
        if (!TextUtils.isEmpty(ringListDetails.getPhotoUrl())) {
            // With no stored cover URL, the layout's own image stays.
            ToastUtils.loadImage(this, 11, ringListDetails.getPhotoUrl(), img_cover);
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A granted permission goes straight to the picker; otherwise the dialog asks, and
                // a later grant under request code 100 reaches onRequestPermissionsResult.
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    pickCover();
                } else {
                    PermissionCheckDialog dialog = new PermissionCheckDialog();
                    dialog.setMessage("更换封面需要读取存储权限");
                    dialog.setListener(new EditRingListPermissionListener(EditRingListActivity.this));
                    dialog.show(getSupportFragmentManager(), "permission");
                }
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only from onConfirm; cancelling leaves the list untouched.
                new ConfirmDialog(EditRingListActivity.this, "确定删除歌单？", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        delete();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }

    /**
     * Request code 101 is what onActivityResult waits for.
     */
    public final void pickCover() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 101);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission is checked again rather than read from grantResults, so a denial does
        // nothing.
        if (requestCode == 100 && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            pickCover();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this screen's own pick, finished with RESULT_OK and carrying a content URI, goes on
        // to the upload.
        if (requestCode != 101 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picked image is copied to a file, which uploadPicture sends as a form part.
        File file = new File(getCacheDir(), "ring_list_cover.png");
        // The fixed file name means each pick overwrites the previous copy; a read failure stops
        // here with a toast and no upload.
        try {
            copy(data.getData(), file);
        } catch (IOException e) {
            ToastUtils.showToast(this, "读取图片失败");
            return;
        }
        // Only an UploadFileResult sets photoUrl; any other result, or an error, leaves the
        // previous cover and photoUrl in place.
        ServerApi.uploadPicture(1, file, new OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof UploadFileResult) {
                    photoUrl = ((UploadFileResult) result).url;
                    ToastUtils.loadImage(EditRingListActivity.this, 11, photoUrl, img_cover);
                }
            }

            @Override
            public void onError(String code, String message, String data) {
                ToastUtils.showToast(EditRingListActivity.this, "上传封面失败");
            }
        });
    }

    private void copy(Uri uri, File file) throws IOException {
        // Both streams close when the block ends, even when the read or the write throws.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end, and only count bytes are written each time: a 20000-byte
            // image goes out as 8192, 8192 and 3616.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }

    /**
     * Empty fields are left as they are on the server (updateRingListDetails leaves them out).
     */
    public final void save() {
        // Captured as finals so the callback applies exactly the values that were sent.
        final String name = et_name.getText().toString();
        final String desc = et_desc.getText().toString();
        // photoUrl is still null here when no new cover was uploaded.
        ServerApi.updateRingListDetails(ringListDetails.getId(), photoUrl, name, desc, new OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                // Local fields change only for non-empty values, mirroring the server: a cleared
                // description keeps the old text in the event.
                if (!TextUtils.isEmpty(name)) {
                    ringListDetails.setRingtoneName(name);
                }
                if (!TextUtils.isEmpty(desc)) {
                    ringListDetails.description = desc;
                }
                if (!TextUtils.isEmpty(photoUrl)) {
                    ringListDetails.photoUrl = photoUrl;
                }
                // Operation 0 with the updated details is posted before the screen closes.
                EventBus.getDefault().post(new EB_UpdateRingListDetails(0, ringListDetails));
                ToastUtils.showToast(EditRingListActivity.this, "保存成功");
                finish();
            }

            @Override
            public void onError(String code, String message, String data) {
                ToastUtils.showToast(EditRingListActivity.this, "保存失败");
            }
        });
    }

    public final void delete() {
        // On failure the screen stays open with a toast, and no event is posted.
        ServerApi.deleteRingListDetails(ringListDetails.getId(), new OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                // Operation 1 tells listeners this list is gone.
                EventBus.getDefault().post(new EB_UpdateRingListDetails(1, ringListDetails));
                finish();
            }

            @Override
            public void onError(String code, String message, String data) {
                ToastUtils.showToast(EditRingListActivity.this, "删除失败");
            }
        });
    }
}
