/*
 * Declares one no-argument callback for reporting that a dialog closed.
 */
package com.zs.test.interFaces;

public interface DialogCallback  {
   // 定义一个回调接口用于通知对话框关闭事件
    public void onDialogClosed();
}
