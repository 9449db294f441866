// Stand-in for the maker's SDK host activity Stub_SingleTask_Activity (com.byazt.wq, not served): an empty activity.
package com.byazt.wq;

import android.app.Activity;

public class Stub_SingleTask_Activity extends Activity {
}
