// Stand-in for the maker's SDK host activity Stub_Standard_Portrait_Activity (com.byazt.wq, not served): an empty activity.
package com.byazt.wq;

import android.app.Activity;

public class Stub_Standard_Portrait_Activity extends Activity {
}
