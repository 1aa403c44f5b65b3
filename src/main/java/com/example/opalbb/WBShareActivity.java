/*
 * Inherits all behaviour from WBShareCallBackActivity and adds nothing of its own.
 */
package com.example.opalbb;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
