/*
 * Shows one mall product. The id taken from the opening URI is sent to the getMallProductInfo call
 * on IMain, and onHasData fills the seller, address, name, price, summary and unit labels from the
 * returned info record. The same result's image list feeds an auto-turning banner with a position
 * counter, and its HTML detail goes into a web view that the detail button shows or hides with an
 * animation. Other buttons dial the seller and open the seller's product list. initData reads the
 * id that parseUri stores, and onHasData needs the banner that onCustomCreate binds.
 */
package com.alvelix.delivery.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alvelix.decor.biz.load.CustomLoadActivity
import com.alvelix.delivery.R
import com.alvelix.delivery.biz.mvvm.adapter.BindingAdapter
import com.alvelix.delivery.bridge.network.NetworkManager
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.request.base.BaseRequest
import com.alvelix.delivery.bridge.network.bean.response.CarEntity
import com.alvelix.delivery.bridge.network.bean.response.DriverEntity
import com.alvelix.delivery.bridge.network.bean.response.RouteEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListInfoResult
import com.alvelix.delivery.bridge.network.bean.response.base.CommonListResult
import com.alvelix.delivery.bridge.network.bean.response.mall.MallProductDetailImageEntity
import com.alvelix.delivery.bridge.network.bean.response.mall.MallProductDetailInfoEntity
import com.alvelix.delivery.common.componentlib.ServiceFactory
import com.alvelix.delivery.common.componentlib.service.api.AccountService
import com.alvelix.delivery.common.service.Nav
import com.alvelix.delivery.common.utils.SimpleUtil
import com.alvelix.delivery.ui.widget.MyWebView
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.interfaces.DraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.youth.banner.transformer.DefaultTransformer

class MallProductDetailActivity: CustomLoadActivity<BaseRequest, MallProductDetailImageEntity>() {

    /**
     * Product id set by parseUri and put into the request by initData; while it is null, initData
     * sends an empty parameter map.
     */
    private var mMallProductId: String? = null
    private var mLoadingId: String? = null

    private var mDriverEntity: DriverEntity? = null
    private var mCarEntity: CarEntity? = null
    private var mRouteEntity: RouteEntity? = null

    /**
     * Bound in onCustomCreate; onHasData sets its pages and listeners, so it relies on that
     * binding having happened first.
     */
    lateinit var mConvenientBanner: ConvenientBanner<MallProductDetailImageEntity>
    /**
     * Built on the first opening of the detail view and reused on later openings. mExtendAnimator
     * is always created in the same step, so checking this one's initialization covers both.
     */
    lateinit var mAnimator: ObjectAnimator
    lateinit var mExtendAnimator: ObjectAnimator
    /**
     * Number of banner images and the denominator of the counter label; it stays 0 when the result
     * has no images.
     */
    var mTotalPic = 0

    /**
     * No list adapter is handed to the base class; product data reaches this page through
     * onHasData instead.
     */
    override fun getAdapter(): BindingAdapter<MallProductDetailImageEntity>? {
        return null
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_mall_product_detail
    }

    override fun getMd5ParaName(): String {
        return "NULL"
    }

    override fun getRecyclerView(): XRecyclerView? {
        return null
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        mConvenientBanner = findViewById(R.id.convenientBanner)
        // Auto-advances the banner every 4000 ms once pages are set.
        mConvenientBanner.startTurning(4000)

        mConvenientBanner.setPageTransformer(DefaultTransformer())

        findViewById<ImageButton>(R.id.back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        super.initData()

        val accountService = ServiceFactory.findServiceByInterface(AccountService::class.java!!.getName()) as AccountService
        val accountEntity = accountService.getAccountInfo()

        val map = HashMap<String, String>()

        // Only a known id is added; without one the map stays empty and load is still called.
        if(mMallProductId != null) {
            map.put("MALLPRODUCT_ID", mMallProductId!!)
        }

        getLoader()?.load(map);
    }

    // Measures the view against the window when it has not been laid out yet, so its measured height is usable
    private fun measureIfUnlaidOut(view: View) {
        // A height above zero means layout has already run, so the current size is kept. Otherwise
        // the view is measured under AT_MOST limits of its own width and the window's decor
        // height, so measuredHeight is never larger than the window.
        if (view.height <= 0) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.AT_MOST)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(window.decorView.height, View.MeasureSpec.AT_MOST)
            view.measure(widthSpec, heightSpec)
        }
    }

    override fun onHasData(data: CommonListResult<MallProductDetailImageEntity>?) {
        // The parameter is typed as a plain list result; the cast exposes the info record next to
        // the image sublist, and a null or other result type throws here.
        val info = data as CommonListInfoResult<MallProductDetailImageEntity, MallProductDetailInfoEntity>

        var result = info.info
        findViewById<TextView>(R.id.seller).text = result.GYSMC0
        findViewById<TextView>(R.id.address).text = result.FHD000
        findViewById<TextView>(R.id.name).text = result.NAME00
        findViewById<TextView>(R.id.price).text = result.YHJG00
        findViewById<TextView>(R.id.info).text = result.JJ0000
        findViewById<TextView>(R.id.unit).text = result.DW0000

        findViewById<TextView>(R.id.call_phone).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                // Dials only when the supplier phone field is non-empty; with a blank number the
                // tap does nothing.
                if (!TextUtils.isEmpty(result!!.GYSDH0)) SimpleUtil.callTel(result!!.GYSDH0)
            }
        })

        findViewById<TextView>(R.id.detail).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                val detailInfo = findViewById<MyWebView>(R.id.detail_info)
                // Toggle: a GONE view is shown and animated open, and any other state hides it at
                // once with no closing animation.
                if (detailInfo.visibility == View.GONE) {
                    findViewById<MyWebView>(R.id.detail_info).visibility = View.VISIBLE

                    if (!this@MallProductDetailActivity::mAnimator.isInitialized) {
                        // A view that was GONE has never been laid out, so it is measured first;
                        // its measured height sets the start offset of the second animator.
                        measureIfUnlaidOut(findViewById<MyWebView>(R.id.detail_info))
                        mAnimator = ObjectAnimator.ofFloat(findViewById<MyWebView>(R.id.detail_info), "scaleY", 0f, 1f)
                        mExtendAnimator = ObjectAnimator.ofFloat(findViewById<MyWebView>(R.id.detail_info), "translateY", -findViewById<MyWebView>(R.id.detail_info).measuredHeight.toFloat(), 0f)
                    }
                    // A fresh set is made on each opening and plays both cached animators together
                    // over 200 ms, with the scale running from 0 to 1.
                    val set = AnimatorSet()
                    set.duration = 200
                    set.playTogether(mAnimator, mExtendAnimator)
                    set.start()
                } else {
                    findViewById<MyWebView>(R.id.detail_info).visibility = View.GONE
                }
            }
        })

        // The detail HTML from CPXQ00 is loaded as UTF-8 text/html with a null base URL, and it
        // loads even while the view stays hidden.
        findViewById<MyWebView>(R.id.detail_info).loadDataWithBaseURL(null, result.CPXQ00, "text/html", "UTF-8", null)

        findViewById<TextView>(R.id.seller_product).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                Nav.from(this@MallProductDetailActivity).toUri("decor://main/product_list?__seller_id__=" + result!!.GYSID0)
            }
        })

        // With a null or empty image list the banner gets no pages and the counter label keeps its
        // layout text.
        if (info.subList != null && info.subList.size > 0) {
            mTotalPic = info.subList.size
            mConvenientBanner.setPages(object: CBViewHolderCreator<Any>{
                override fun createHolder(): NetworkImageHolderView {
                    return NetworkImageHolderView()
                }
            }, info.subList)

            // The counter starts on the first page; with 5 images it reads 1/5.
            findViewById<TextView>(R.id.image_count).text = "1/" + mTotalPic
            mConvenientBanner.setOnPageChangeListener(object: ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(p0: Int) {
                }

                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                override fun onPageSelected(pos: Int) {
                    // Pages are zero-based, so pos 2 of 5 images shows 3/5.
                    findViewById<TextView>(R.id.image_count).text = (pos + 1).toString() + "/" + mTotalPic
                }
            })

            val images = ArrayList<Any>()
            for (entity in info.subList) {
                images.add(NetworkManager.getInstance().getUrl(entity.ZSTP00))
            }

            mConvenientBanner.setOnItemClickListener(object: OnItemClickListener{
                override fun onItemClick(p0: Int) {
                }
            })
        }
    }

    internal override fun getRequestClazz(): Class<*> {
        return IMain::class.java
    }

    override fun parseUri(uri: Uri?) {
        // Takes the id from the __mall_product_id__ query parameter; initData later sends it as
        // MALLPRODUCT_ID.
        mMallProductId = uri?.getQueryParameter("__mall_product_id__").toString()
    }

    /**
     * Names the IMain call used for this page's request, together with the class from
     * getRequestClazz.
     */
    internal override fun getApi(): String {
        return "getMallProductInfo"
    }

    /**
     * Banner page holder. createView builds and stores the image view, and UpdateUI fills that
     * stored view later, so createView must run first for each holder.
     */
    inner class NetworkImageHolderView : Holder<MallProductDetailImageEntity> {
        private var simpleDraweeView: SimpleDraweeView? = null

        override fun createView(context: Context): View {
            val view = LayoutInflater.from(context).inflate(R.layout.image, null, false)
            simpleDraweeView = view.findViewById<SimpleDraweeView>(R.id.id_img)
            var hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.resources)
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .build()
            simpleDraweeView!!.hierarchy = hierarchy
            // The cast requires the drawee in the image layout to have a FrameLayout parent; its
            // height is set to fill the page so that the center-crop covers the whole banner slot.
            var lp = simpleDraweeView!!.layoutParams as FrameLayout.LayoutParams
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            simpleDraweeView!!.scaleType = ImageView.ScaleType.CENTER_CROP
            return view
        }

        override fun UpdateUI(context: Context, position: Int, data: MallProductDetailImageEntity) {
            // The ZSTP00 image path is passed through NetworkManager.getUrl, and the drawee loads
            // the address that comes back.
            simpleDraweeView!!.setImageURI(NetworkManager.getInstance().getUrl(data.ZSTP00))
        }
    }
}
