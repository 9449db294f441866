// Stand-in for the maker's SDK host activity Stub_Activity (com.byazt.wq, not served): an empty activity.
package com.byazt.wq;

import android.app.Activity;

public class Stub_Activity extends Activity {
}
