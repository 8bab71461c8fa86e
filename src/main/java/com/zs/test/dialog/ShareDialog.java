/*
 * A bottom-sheet fragment offering two share targets: a WeChat friend or WeChat Moments. Each
 * target passes the stored link content to WeChatShareUtil, dismisses the sheet and notifies the
 * callback. The click handlers read the fields at click time. Values set through setShareContent
 * at any point before a tap are used, and fields never set are passed as null.
 */
package com.zs.test.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zs.test.R;
import com.zs.test.interFaces.DialogCallback;
import com.zs.test.util.WeChatShareUtil;

public class ShareDialog extends BottomSheetDialogFragment {
    LinearLayout iv_vx;
    LinearLayout iv_pyq;
    /**
     * Optional listener; a null value is skipped in both click handlers.
     */
    private DialogCallback dialogCallback;
    private Bitmap bitmap;
    private String title;
    private String description;
    private String url;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reuses the sheet dialog built by the base class and replaces its content, so the views
        // belong to this dialog rather than to an onCreateView hierarchy.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        dialog.setContentView(view);

        iv_vx = view.findViewById(R.id.iv_vx);
        iv_pyq = view.findViewById(R.id.iv_pyq);

        iv_vx.setOnClickListener(v -> {
            WeChatShareUtil.shareLinkToFriend(url, getContext(), title, description, bitmap);
            // The sheet is dismissed right after the share helper returns. Nothing checks the
            // share outcome, so the callback fires on every tap of either target.
            dialog.dismiss();
            if (dialogCallback != null) {
                dialogCallback.onDialogClosed();
            }
        });
        iv_pyq.setOnClickListener(v -> {
            WeChatShareUtil.shareLinkToMoments(url, getContext(), title, description, bitmap);
            dialog.dismiss();
            if (dialogCallback != null) {
                dialogCallback.onDialogClosed();
            }
        });
        return dialog;
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    /**
     * Stores all four values together; a later call replaces all of them.
     */
    public void setShareContent(Bitmap bitmap, String title, String description, String url) {
        this.bitmap = bitmap;
        this.title = title;
        this.description = description;
        this.url = url;
    }
}
