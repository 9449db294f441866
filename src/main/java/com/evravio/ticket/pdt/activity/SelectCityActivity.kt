/*
 * Shows a city picker and returns the chosen city to the caller through setResult and finish. A
 * letter-indexed list with a side letter bar and a hot-city pager in its header, plus a keyword
 * search list, both end in the same result path: RESULT_OK with "hcpStation" and "cityStation"
 * extras. Both item click listeners share the isClick and clickTime debounce state. Views are
 * looked up through findCachedViewById, which fills viewCache on first use.
 */
package com.evravio.ticket.pdt.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evravio.ticket.pdt.R
import com.evravio.ticket.pdt.base.BaseActivity
import com.evravio.ticket.pdt.fragment.HotCityFragment
import com.evravio.ticket.pdt.hcp.adapter.BaseFragmentAdapter
import com.evravio.ticket.pdt.hcp.adapter.ChooseAreaAdapter
import com.evravio.ticket.pdt.hcp.adapter.SearchCityAdapter
import com.evravio.ticket.pdt.hcp.bean.AddressManagerBean
import com.evravio.ticket.pdt.hcp.view.SideLetterBar
import unnamed.AddressDataSource
import unnamed.ClickEffectHelper
import unnamed.ImmersiveBar
import unnamed.PreferenceCache
import unnamed.PublicKeyboardHelper
import unnamed.ToastUtils

class SelectCityActivity : BaseActivity() {

    private  var mAdapter: ChooseAreaAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var headerView: View? = null
    lateinit var viewpagerAdapter: BaseFragmentAdapter
    private var searchAddressAdapter: SearchCityAdapter? = null

    /**
     * Shared by both item click listeners: a click within 2000 ms of the last accepted click is
     * dropped. Because clickTime starts at 0, the first click is always accepted.
     */
    var isClick = false
    var clickTime: Long = 0

    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Replaced in initView by the launching intent's extra; the result carries "startStation" only
     * when this equals "startStation", and "endStation" for any other value.
     */
    private var hcpStation = "startStation"

    /**
     * Keyed by view id; an entry is added only when findViewById returns a non-null view.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun finish() {
        // Falls back to a new, unattached View when nothing has focus; both the back button and a
        // city selection close through here, so the keyboard is hidden on either path.
        PublicKeyboardHelper.hideKeyboard(currentFocus?:View(this))
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message posted to mHandler, so none run
        // after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // These three flags are written as true on every pause, including the pause that comes
        // before a selection closes the screen.
        PreferenceCache.put("isFirst", true)
        PreferenceCache.put("isHomeFirst", true)
        PreferenceCache.put("isCarTicketFirst", true)
    }

    override fun setLayoutId(): Int {
        return R.layout.tflyy_vcacbdo_jbbqf
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersiveBar.fitTitleBar(this, findCachedViewById<LinearLayout>(R.id.vns_trzuh_pjlc_haiijo))
        // A missing extra becomes the string "null", which is not "startStation", so the result
        // then reports "endStation".
        hcpStation = intent.getStringExtra("hcpStation").toString()
        /**
         * 展示字母
         */
        val cities = AddressDataSource.getAllCities()
        // With an empty city list, the adapter, header, letter bar and list click handling are
        // never set up; headerView stays null, so the hot-city pager assignment below is skipped
        // by its safe call.
        if (cities.isNotEmpty()) {
            mAdapter = ChooseAreaAdapter(cities)
            mAdapter?.setNewData(cities)
            mAdapter?.initLetter()
            headerView =
                LayoutInflater.from(this).inflate(R.layout.dmxdf_teko, null)
            mAdapter?.addHeaderView(headerView!!)
            mLayoutManager = LinearLayoutManager(this@SelectCityActivity)
            mLayoutManager?.orientation = RecyclerView.VERTICAL
            findCachedViewById<RecyclerView>(R.id.dqf_pywv_rkleuy).layoutManager = mLayoutManager
            findCachedViewById<RecyclerView>(R.id.dqf_pywv_rkleuy).adapter = mAdapter
            findCachedViewById<SideLetterBar>(R.id.hvr_hpyky_bmplvet_agakgtx).overlay = findCachedViewById<TextView>(R.id.xrjv_tvljijk_qrdfakm)
            findCachedViewById<SideLetterBar>(R.id.hvr_hpyky_bmplvet_agakgtx).onLetterChangedListener = object : SideLetterBar.OnLetterChangedListener {
                override fun onLetterChanged(letter: String?) {
                    // Position 0 scrolls to the top with the header; any other letter position is
                    // shifted by one to allow for the header row. For example, a letter at data
                    // index 5 scrolls to row 6. A null or negative position leaves the list where
                    // it is.
                    val position = mAdapter?.getLetterPosition(letter)
                    if (position != null) {
                        if (position >= 0) {
                            if (position == 0) {
                                mLayoutManager?.scrollToPositionWithOffset(position, 0)
                            } else {
                                mLayoutManager?.scrollToPositionWithOffset(position + 1, 0)
                            }
                        }
                    }
                }
            }
            mAdapter?.setOnItemClickListener { adapter, _, position ->
                if (isClick) {
                    return@setOnItemClickListener
                }
                isClick = true
                // Example: a click accepted at 10000 ms sets clickTime; a click at 11500 ms (1500
                // < 2000) is dropped; a click at 12100 ms is accepted. isClick is cleared before
                // leaving on both branches, so it only blocks a click that arrives while this
                // check is still running.
                if ((System.currentTimeMillis() - clickTime) < 2000L) {
                    isClick = false
                    return@setOnItemClickListener
                } else {
                    clickTime = System.currentTimeMillis()
                    isClick = false
                }
                val addressManagerBean = adapter.data[position] as AddressManagerBean
                val intent = Intent()
                if (hcpStation == "startStation"){
                    intent.putExtra("hcpStation", "startStation")
                }else{
                    intent.putExtra("hcpStation", "endStation")
                }
                intent.putExtra("cityStation", addressManagerBean.city)
                setResult(RESULT_OK,intent)
                finish()
            }

        }

        /**
         * 展示热门
         */
        val hotCityList: MutableList<Fragment> = ArrayList()

        hotCityList.add(HotCityFragment())

        // The pager holds a single HotCityFragment page.
        viewpagerAdapter = BaseFragmentAdapter(this, supportFragmentManager, hotCityList)

        headerView?.findViewById<ViewPager2>(R.id.unj_ojcm_aenrrq)?.adapter = viewpagerAdapter

        /**
         * back
         */
        ClickEffectHelper.setOnClick(findCachedViewById<TextView>(R.id.uxgt_cbcmi_zqwlmr_bagrxda), object : ClickEffectHelper.OnClickCallback {
            override fun onClick() {
                onBackPressed()
            }
        })

        /**
         * 搜索
         */
        searchAddressAdapter = SearchCityAdapter(R.layout.lgxz_zgcrsd_dwhxd)
        findCachedViewById<RecyclerView>(R.id.cgji_cknyqf_qphpr_japcmwc).layoutManager =
            LinearLayoutManager(this@SelectCityActivity)
        findCachedViewById<RecyclerView>(R.id.cgji_cknyqf_qphpr_japcmwc).adapter = searchAddressAdapter
        searchAddressAdapter?.setEmptyView(R.layout.zfjtw_fwzqcav)

        // Same debounce and result as the letter list; since isClick and clickTime are shared, an
        // accepted click on either list blocks both lists for 2000 ms.
        searchAddressAdapter?.setOnItemClickListener { adapter, view, position ->
            if (isClick) {
                return@setOnItemClickListener
            }
            isClick = true
            if ((System.currentTimeMillis() - clickTime) < 2000L) {
                isClick = false
                return@setOnItemClickListener
            } else {
                clickTime = System.currentTimeMillis()
                isClick = false
            }
            val addressManagerBean = adapter.data[position] as AddressManagerBean
            val intent = Intent()
            if (hcpStation == "startStation"){
                intent.putExtra("hcpStation", "startStation")
            }else{
                intent.putExtra("hcpStation", "endStation")
            }
            intent.putExtra("cityStation", addressManagerBean.city)
            setResult(RESULT_OK,intent)
            finish()
        }

        val editText = findCachedViewById<EditText>(R.id.fymd_ibppwy_xywvn)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Emptying the box hides the search list without clearing its data; the old
                // results return as soon as text is typed again.
                if (TextUtils.isEmpty(s.toString())) {
                    findCachedViewById<RecyclerView>(R.id.cgji_cknyqf_qphpr_japcmwc).visibility=View.GONE
                } else {
                    // Only exact matches of these generic words trigger the toast; the search list
                    // then keeps its previous visibility and data. Longer text that contains them
                    // is searched normally.
                    if (s.toString()=="中国"||s.toString()=="省"||s.toString()=="市"||s.toString()=="区"||s.toString()=="县") {
                        ToastUtils.show("请输入具体城市名称")
                    }else{
                        // The search text is passed to the adapter before the new data is set, so
                        // the rows are drawn against the current keyword; each text change runs a
                        // fresh searchCities query and replaces the adapter data.
                        searchAddressAdapter?.setSearchText(s.toString())
                        findCachedViewById<RecyclerView>(R.id.cgji_cknyqf_qphpr_japcmwc).visibility=View.VISIBLE
                        val searchAddressList = AddressDataSource.searchCities(s.toString())
                        searchAddressAdapter?.setNewData(searchAddressList)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }

    override fun initData() {

    }

    // Looks a view up once and keeps it in viewCache for later calls
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedViewById(id: Int): T
        = (viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }) as T
}
