// Stand-in for AndroidAutoLayout's AutoLayoutActivity (com.zhy.autolayout.AutoLayoutActivity):
// the layouts use dp, so there is nothing to scale and it is a plain AppCompatActivity.
package com.zhy.autolayout;

import androidx.appcompat.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
