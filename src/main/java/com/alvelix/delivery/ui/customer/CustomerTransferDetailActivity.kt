/*
 * Activity showing the details of one transfer, identified by the __transfer_id__ query parameter
 * of its launch URI. parseUri stores the id, and initData posts it as TRANSFER_ID to the
 * getTransferInfo API with request code 101. The success callback fills the text views from the
 * returned entity. When the entity has picture paths, the callback also pages them in a
 * ConvenientBanner with a counter. Each page is a PictureHolder that passes its path through
 * NetworkManager before loading it.
 */
package com.alvelix.delivery.ui.customer

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager

import com.alvelix.delivery.R
import com.alvelix.delivery.bridge.network.NetworkManager
import com.alvelix.delivery.bridge.network.api.IMain
import com.alvelix.delivery.bridge.network.bean.response.TransferDetailEntity
import com.alvelix.delivery.bridge.network.bean.response.base.CommonInfoResult
import com.alvelix.delivery.bridge.network.request.RequestCallbackAdapter
import com.alvelix.delivery.ui.base.CustomActivity
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.facebook.drawee.view.SimpleDraweeView
import kotlinx.android.synthetic.main.activity_customer_transfer_detail.*

/**
 * 转让详情: the fields of one restaurant transfer and its store pictures, opened from the rows of the transfer lists.
 */
class CustomerTransferDetailActivity : CustomActivity() {

    private lateinit var mTransferId: String

    override fun getContentViewId(): Int {
        return R.layout.activity_customer_transfer_detail
    }

    override fun parseUri(uri: Uri?) {
        // With no URI or no such parameter, toString() on the nullable result gives the text
        // "null", so mTransferId is always initialized before initData reads it.
        mTransferId = uri?.getQueryParameter("__transfer_id__").toString()
    }

    override fun onCustomCreate(savedInstanceState: Bundle?) {
        id_title_bar.setOnBackListener {
            finish()
        }
    }

    override fun initData() {
        super.initData()
        val data = HashMap<String, String>()
        data["TRANSFER_ID"] = mTransferId
        requestDataPost(101, IMain::class.java, "getTransferInfo", "NULL", data, object : RequestCallbackAdapter() {
            override fun onDataSuccess(requestCode: Int, result: Any?) {
                // A null result or a null info returns here and leaves every field unfilled.
                val entity = (result as CommonInfoResult<*>?)?.info as TransferDetailEntity? ?: return
                restaurant_name.text = entity.NAME00
                area.text = getString(R.string.area_unit, entity.DPDX00)
                mark.text = entity.MDMS00
                contact.text = entity.LXR000
                phone.text = entity.LXDH00
                address.text = entity.XXDZ00
                // A null IMGARR stops here, after the text fields have already been set.
                val pictures = entity.IMGARR?.toList() ?: return
                // The store pictures (IMGARR paths on the server) page in a banner with a counter, as a mall product's do.
                if (pictures.isNotEmpty()) {
                    findViewById<ConvenientBanner<String>>(R.id.convenientBanner).setPages(object : CBViewHolderCreator<PictureHolder> {
                        override fun createHolder() = PictureHolder()
                    }, pictures).setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                        override fun onPageSelected(position: Int) {
                            // position counts from zero, so the second of five pictures shows
                            // "2/5".
                            image_count.text = "${position + 1}/${pictures.size}"
                        }
                    })
                    // Set once for the first page, because the listener only fires on later page
                    // changes.
                    image_count.text = "1/${pictures.size}"
                }
            }
        })
    }

    /** One store picture, filling the banner. */
    class PictureHolder : Holder<String> {
        /**
         * Assigned in createView, and UpdateUI relies on it, so createView must run first for the
         * same holder.
         */
        private lateinit var picture: SimpleDraweeView

        override fun createView(context: Context): View {
            val view = LayoutInflater.from(context).inflate(R.layout.image, null, false)
            picture = view.findViewById(R.id.id_img)
            // Stretches the image to the banner's height, whatever height the image layout
            // declares.
            picture.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            return view
        }

        override fun UpdateUI(context: Context, position: Int, data: String) {
            // The IMGARR path goes through NetworkManager.getUrl before Fresco loads it into the
            // view.
            picture.setImageURI(NetworkManager.getInstance().getUrl(data))
        }
    }
}
