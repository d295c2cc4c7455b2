/*
 * Builds a base activity that reads the launching intent, optionally installs a skin-aware view
 * factory, and assembles the screen before handing control to subclasses. onCreate first runs the
 * intent, extras and URI parse hooks. It then sets the inflater factory before super.onCreate and
 * picks either a SpiritView host or a fixed container layout. Finally create() inflates the
 * subclass layout into that container, optionally inside a LoadView, and calls onCustomCreate and
 * then initData. onCreateView sends each inflated view through the skin inflater or the default
 * path, and also through the shared SpiritLayoutFactory when the spirit feature is on.
 */
package com.alvelix.delivery.ui.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat

import com.alvelix.delivery.R
import com.alvelix.delivery.biz.spirit.base.SpiritLayoutFactory
import com.alvelix.delivery.biz.spirit.widget.SpiritView
import com.alvelix.delivery.capabilities.skin.SkinManager
import com.alvelix.delivery.capabilities.skin.core.CustomAppCompatViewInflater
import com.alvelix.delivery.capabilities.skin.core.ViewsMatch
import com.alvelix.delivery.capabilities.skin.utils.ActionBarUtils
import com.alvelix.delivery.capabilities.skin.utils.NavigationUtils
import com.alvelix.delivery.capabilities.skin.utils.StatusBarUtils
import com.alvelix.delivery.common.ui.widget.loadview.IRefresh
import com.alvelix.delivery.common.ui.widget.loadview.LoadView
import com.alvelix.delivery.common.utils.LogUtil

/**
 * 基础的activity
 * 要求
 * 继承这个activity的话，必须实现它的Layout
 */
abstract class CustomActivity : CheckLoginActivity() {
    /**
     * Set in create() only when loadViewEnable() returns true; otherwise it stays null unless
     * setLoadView assigns one.
     */
    private var mLoadView: LoadView? = null

    /**
     * Both onCreateView and onCreate need this factory, and whichever runs first creates it, so
     * the inflated views and the SpiritView share one instance.
     */
    internal lateinit var mSpiritLayoutFactory: SpiritLayoutFactory
    /**
     * Initialized in onCreate only when spiritEnable() returns true.
     */
    private lateinit var  mSpiritView: SpiritView
    /**
     * Container that receives the subclass layout in create(); it is either SpiritView's content
     * view or activity_content from the fixed layout.
     */
    private lateinit var mContentView: ViewGroup

    /**
     * 需要布局原文件
     */
    @LayoutRes
    abstract fun getContentViewId(): Int

    val pageName: String
        get() = "优秀产品"

    open fun getLoadView(): LoadView? {
        return mLoadView
    }

    fun setLoadView(loadView: LoadView) {
        mLoadView = loadView
    }

    protected open fun spiritEnable(): Boolean {

        return false

    }

    /**
     * 是否支持换肤，如果支持可重写它返回true
     *
     * @return
     */
    protected open fun openChangeSkin(): Boolean {
        return false
    }


    /**
     * 支持更改皮肤
     */

    private var viewInflater: CustomAppCompatViewInflater? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        // The parse hooks run before super.onCreate, so they cannot rely on views or the window.
        val intent = intent
        if (intent != null) {
            //解析intent
            parseIntent(intent)
            LogUtil.logD("BASE", "intent not null")
            val bundle = intent.extras
            // An empty extras bundle skips parseBundle; it runs only when at least one key is
            // present.
            if (bundle != null && bundle.size() > 0) {
                //解析extras
                LogUtil.logD("BASE", "extras not null")
                parseBundle(bundle)
            }
            if (intent.data != null) {
                //解析uri
                parseUri(intent.data)
            }
        }

        // A LayoutInflater accepts only one factory, and AppCompat installs its own during
        // super.onCreate, so this must come first to take effect.
        if (openChangeSkin()) {
            LayoutInflaterCompat.setFactory2(LayoutInflater.from(this), this)
        }
        super.onCreate(savedInstanceState)
        if (spiritEnable()) {
            mSpiritView = SpiritView(this)
            // onCreateView may already have created the factory, so it is reused instead of
            // replaced.
            if (!this::mSpiritLayoutFactory.isInitialized) {
                mSpiritLayoutFactory = SpiritLayoutFactory()
            }
            mSpiritView.factory = mSpiritLayoutFactory
            LogUtil.logD("BASE", "mSpiritView init")
            mContentView = mSpiritView.contentView
            setContentView(mSpiritView)
        } else {
            setContentView(R.layout.common__custom_activity)
            mContentView = findViewById(R.id.activity_content) as ViewGroup
        }
        create(savedInstanceState)
    }

    /**
     * 重写此方法可以支持换肤功能
     * @param parent
     * @param name
     * @param context
     * @param attrs
     * @return
     */
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        var view: View? = null
        // The skin inflater is created once per activity and reused; the name and attributes are
        // set for each view before autoMatch builds it.
        if (openChangeSkin()) {
            if (viewInflater == null) {
                viewInflater = CustomAppCompatViewInflater(context)
            }
            viewInflater?.setName(name)
            viewInflater?.setAttrs(attrs)
            view =  viewInflater?.autoMatch()
        } else {
            view = super.onCreateView(parent, name, context, attrs)
        }
        // The spirit factory sees every view returned here, after the skin or default path has
        // produced it.
        if (spiritEnable()) {
            if (!this::mSpiritLayoutFactory.isInitialized) {
                mSpiritLayoutFactory = SpiritLayoutFactory()
            }
            mSpiritLayoutFactory.createView(view, name, context, attrs)
        }
        return view
    }

    /**
     * 动态地换肤
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected fun skinDynamic(skinPath: String?, @ColorRes themeColorId: Int) {
        SkinManager.getInstance().loadSkinResources(skinPath)
        // A themeColorId of 0 skips recoloring the status, action and navigation bars, but skin
        // resources still load and the views are still refreshed.
        if (themeColorId != 0) {
            val color = SkinManager.getInstance().getColor(themeColorId)
            StatusBarUtils.forStatusBar((this as AppCompatActivity), color)
            ActionBarUtils.forActionBar((this as AppCompatActivity), color)
            NavigationUtils.forNavigation((this as AppCompatActivity), color)
        }
        // Starting from the decor view reaches every view in the window.
        val mRoot = window.decorView
        applyViews(mRoot)
    }

    /**
     * Depth-first walk: each ViewsMatch view reapplies its skin, and each ViewGroup recurses into
     * its children. A view that is both gets both steps.
     */
    private fun applyViews(view: View) {
        if (view is ViewsMatch) {
            view.skinnableView()
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                applyViews(view.getChildAt(i))
            }
        }
    }

    /**
     * 开启精灵时，按下即隐藏引导
     * @param event
     * @return
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN hides the guide; other actions pass straight to super.
        if (spiritEnable() && event.actionMasked == MotionEvent.ACTION_DOWN) {
            mSpiritView.hideGuide()
        }
        return super.onTouchEvent(event)
    }

    /**
     * 请在此方法中做操作
     * @param savedInstanceState
     */
    abstract fun onCustomCreate(savedInstanceState: Bundle?)

    private fun create(savedInstanceState: Bundle?) {
        // A layout id of 0 or less inflates nothing, but the title is still set and onCustomCreate
        // and initData still run.
        val id = getContentViewId()
        if (id > 0) {
            if (loadViewEnable()) {
                // With loading enabled, the LoadView fills the container and holds the subclass
                // layout as its data view. The status starts at ON_LOADING, and refresh requests
                // are forwarded to onRefresh.
                mLoadView = LoadView(this)
                this.mLoadView?.setOnRefreshListener(object : IRefresh.OnRefreshListener {
                    override fun onRefresh() {
                        this@CustomActivity.onRefresh()
                    }
                })
                mContentView.addView(this.mLoadView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // Passing the LoadView as parent without attaching lets the root's layout params
                // resolve against it; setDataView receives the detached view.
                this.mLoadView?.setDataView(LayoutInflater.from(this).inflate(id, this.mLoadView, false))
                this.mLoadView?.setStatus(LoadView.Status.ON_LOADING)
            } else {
                // With no parent the root's own layout params are dropped and replaced by
                // match-parent in both directions.
                mContentView.addView(LayoutInflater.from(this).inflate(id, null, false), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
        // Set before onCustomCreate, so a subclass can still change the title there.
        title = pageName
        onCustomCreate(savedInstanceState)
        initData()
    }

    /**
     * 如果要显示一些自身的逻辑，请使用此方法 其他逻辑请使用onCustomCreate来操作
     */
    protected open fun initData() {

    }


    /**
     * 解析bundle
     * @param extras
     */
    protected open fun parseBundle(extras: Bundle) {}

    /**
     * 解析uri
     * @param data
     */
    protected open fun parseUri(data: Uri?) {}

    /**
     * 解析Intent
     * @param intent
     */
    protected open fun parseIntent(intent: Intent) {}

    /**
     * 是否开启view状态显示，可重写返回true来开启这个功能
     *
     * @return
     */
    protected open fun loadViewEnable(): Boolean {
        return false
    }

    /**
     * 准备刷新
     */
    protected open fun onRefresh() {}

    fun setSpiritIndicator(view: View?) {
        // Forwards the indicator view to the SpiritView.
        mSpiritView?.setSpiritIndicator(view)
    }

    /**
     * 显示用法差不多跟Toast类似
     *
     * @param hint hint 需要显示的内容
     * duration 0 ：Toast.LENGTH_SHORT;
     * 1 ：Toast.LENGTH_LONG
     */
    fun showCustomToast(hint: String) {
        // Always uses the short duration, whatever the hint length.
        mHelper.toast(hint, Toast.LENGTH_SHORT)
    }
}
