/*
 * Loads the test list over HTTP when the view is created, filters it against Global.testH5Url on
 * the callback thread, and hands the result to the inner adapter on the main thread. mRcv marks
 * whether a view is alive: onViewCreated sets it, onDestroyView clears it, and the posted
 * hand-over checks it. The adapter keeps its own copy of the rows. A tap on a row looks up the
 * page entry with the same version.
 */
package com.selberen.module_daily_test_content.ui.fragment.daily_test_list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.selberen.module_daily_test_content.R
import com.zs.test.common.Global
import com.zs.test.handle.MyUriHandler
import com.zs.test.httpUtil.HttpUtil
import com.zs.test.httpUtil.api
import com.zs.test.model.GetTestModel

/**
 * 每日一测列表. Shows the tests the home list shows, from the same request, and opens a test's
 * page on tap.
 */
class DailyTestListFragment : Fragment() {

    private var mRcv: RecyclerView? = null
    /**
     * Created once with the fragment, so a re-created view reattaches this same adapter with its
     * earlier rows still in it.
     */
    private val mAdapter = DailyTestAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dtc_frag_daily_test_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRcv = view.findViewById<RecyclerView>(R.id.dtc_rcv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        // Runs on every onViewCreated, so each new view sends a fresh request.
        loadData()
    }

    override fun onDestroyView() {
        // Cleared so that an answer arriving after the view is gone skips setData.
        mRcv = null
        super.onDestroyView()
    }

    private fun loadData() {
        HttpUtil.sendGetRequest(requireContext(), api.getMbttMoney, object : HttpUtil.HttpCallback {
            override fun onSuccess(result: String) {
                // Parsed on the network thread; only the list hand-over runs on the main thread.
                // The home list's rule: version in Global.testH5Url with sort not 0, sign "0", stage 3.
                val list = try {
                    val data = Gson().fromJson(result, GetTestModel::class.java)?.data ?: emptyList()
                    // Order follows Global.testH5Url, not the answer. A test matched by two
                    // entries of the same version appears twice. Example: entries A with sort 1
                    // and B with sort 0, and stage-3 tests A and B with sign "0", give only A.
                    Global.testH5Url.flatMap { url -> data.filter { url.version == it.version && url.sort != 0 && it.sign == "0" && it.stage == 3 } }
                } catch (e: Exception) {
                    Log.e("DailyTestListFragment", "parse failed", e)
                    emptyList<GetTestModel.DataBean>()
                }
                // A new Handler on the main looper is made for each answer.
                Handler(Looper.getMainLooper()).post {
                    // The view may be gone by the time the answer arrives.
                    if (mRcv != null) {
                        mAdapter.setData(list)
                    }
                }
            }

            override fun onFailure(e: Exception) {
                // On failure the list keeps whatever rows it already had.
                Log.e("DailyTestListFragment", "load failed: " + e.message)
            }
        }, HashMap())
    }

    /**
     * Opens the page of the Global.testH5Url entry with the same version; a test without one opens
     * nothing.
     */
    private fun onItemClick(item: GetTestModel.DataBean) {
        // Only the version is matched here; sort, sign and stage are not checked again. A null uri
        // is passed on as "".
        val entry = Global.testH5Url.firstOrNull { it.version == item.version } ?: return
        MyUriHandler.handle(entry.uri ?: "")
    }

    private inner class DailyTestAdapter : RecyclerView.Adapter<DailyTestAdapter.Holder>() {

        private val mData = mutableListOf<GetTestModel.DataBean>()

        /**
         * Replaces all rows and redraws the whole list.
         */
        fun setData(data: List<GetTestModel.DataBean>) {
            mData.clear()
            mData.addAll(data)
            notifyDataSetChanged()
        }

        inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivThumb: ImageView = itemView.findViewById(R.id.dtc_iv_thumb)
            val tvTitle: TextView = itemView.findViewById(R.id.dtc_tv_title)
            val tvContent: TextView = itemView.findViewById(R.id.dtc_tv_content)
            val tvTestCount: TextView = itemView.findViewById(R.id.dtc_tv_test_count)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.dtc_item_daily_test, parent, false)
            return Holder(view)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = mData[position]
            // Reused holders start a new load into the same ImageView for the current item.
            Glide.with(holder.ivThumb).load(item.img).into(holder.ivThumb)
            holder.tvTitle.text = item.description ?: ""
            holder.tvContent.text = item.descriptionExplain ?: ""
            // purchaseNumber is shown as it comes, so 120 gives "120人测过".
            holder.tvTestCount.text = "${item.purchaseNumber}人测过"
            // The listener is set again on each bind, so a reused row opens the item it now shows.
            holder.itemView.setOnClickListener { onItemClick(item) }
        }

        override fun getItemCount(): Int = mData.size
    }
}
