/*
 * Scans a QR code with the capture screen, returns its decoded text to the caller as the ipAddress
 * extra and closes.
 */
package com.ai.moving.mobile.activity;

import android.content.Intent;

import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;

/**
 * 扫描接收端二维码，返回其IP
 */
public class ScanActivity extends CaptureActivity {

    @Override
    public boolean onScanResultCallback(Result result) {
        setResult(RESULT_OK, new Intent().putExtra("ipAddress", result.getText()));
        finish();
        return true;
    }
}
