/*
 * Switches fragments inside a container view, using either an activity's fragment manager or a
 * fragment's child manager. switchFragment replaces the container content and by default adds the
 * step to the back stack. switchFragmentWithCache instead keeps fragments alive by hiding the
 * current one and adding or showing the target. mCachedFragmentName holds the tag last shown in
 * cached mode and decides which fragment is hidden next; detachLastCachedFragment clears it. Each
 * transaction is committed allowing state loss and then executed at once, so a following lookup by
 * tag already sees the result.
 */
package com.alvelix.delivery.common.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.AnimRes;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvelix.delivery.common.config.Interceptor;

import java.util.List;

public class MyFragmentManager
		{
		public static final String TAG = "MyFragmentManager";

		/**
		 * Context used to instantiate fragments from a class name; with the fragment constructor
		 * it is the host activity.
		 */
		private Context mContext;
		private FragmentManager mFragmentManager;
		/**
		 * Tag of the fragment currently shown in cached mode, or null when none is tracked.
		 */
		private String mCachedFragmentName;
		private List<Interceptor> mInterceptors;
		@IdRes
		private int mContainerViewId;
		private Uri mUri;
		private Bundle mBundle;
		@AnimRes
		private int mEnterAnim;
		@AnimRes
		private int mExitAnim;
		@AnimRes
		private int mPopEnterAnim;
		@AnimRes
		private int mPopExitAnim;

		public MyFragmentManager(Fragment fragment)
				{
				mContext = fragment.getActivity();
				// Uses the child manager, so the managed fragments live inside this fragment
				// rather than in the activity.
				mFragmentManager = fragment.getChildFragmentManager();
				addInterceptors();
				}

		public MyFragmentManager(FragmentActivity fragmentActivity)
				{
				mContext = fragmentActivity;
				mFragmentManager = fragmentActivity.getSupportFragmentManager();
				addInterceptors();
				}

		private void addInterceptors()
				{
				}

		/**
		 * 分离上一个缓存的fragment
		 */
		public void detachLastCachedFragment()
				{
				if (mFragmentManager == null || mCachedFragmentName == null)
						{
						return;
						}

				Fragment detachFragment = mFragmentManager.findFragmentByTag(mCachedFragmentName);
				if (detachFragment == null)
						{
						return;
						}

				FragmentTransaction ts = mFragmentManager.beginTransaction();
				ts.detach(detachFragment);
				ts.commitAllowingStateLoss();

				mFragmentManager.executePendingTransactions();
				// Clearing the name makes the next cached switch skip hiding and animations.
				mCachedFragmentName = null;
				}

		public Fragment getFragment(String tag)
				{
				if (mFragmentManager == null)
						{
						return null;
						}
				return mFragmentManager.findFragmentByTag(tag);
				}

		public String getLastCachedFragmentName()
				{
				return mCachedFragmentName;
				}

		public void removeFragment(String tag)
				{
				if (mFragmentManager == null)
						{
						return;
						}

				Fragment detachFragment = mFragmentManager.findFragmentByTag(tag);
				if (detachFragment == null)
						{
						return;
						}

				FragmentTransaction ts = mFragmentManager.beginTransaction();
				ts.remove(detachFragment);
				ts.commitAllowingStateLoss();

				mFragmentManager.executePendingTransactions();
				}

		/**
		 * 切换fragment
		 */
		public void switchFragment(@IdRes int containerId, String tag, Bundle bundle)
				{
				switchFragment(containerId, tag, bundle, 0, 0, 0, 0);
				}

		public void switchFragment(@IdRes int containerId, String tag)
				{
				switchFragment(containerId, tag, null);
				}

		public void switchFragment(@IdRes int containerId, String tag, Bundle bundle, @AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit)
				{
				switchFragment(containerId, tag, bundle, true, enter, exit, popEnter, popExit);
				}

		public void switchFragment(@IdRes int containerViewId, String tag, Bundle bundle, boolean needToBackStack, @AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit)
				{
				if (mFragmentManager == null)
						{
						return;
						}

				FragmentTransaction ft = mFragmentManager.beginTransaction();
				Fragment fragment = mFragmentManager.findFragmentByTag(tag);
				if (fragment == null)
						{
						// The tag doubles as the Fragment class name, so it must be a fully
						// qualified class name whenever no fragment with that tag exists yet.
						fragment = Fragment.instantiate(mContext, tag, bundle);
						}

				// Zero animation ids mean no animation, which is what the shorter overloads pass.
				ft.setCustomAnimations(enter, exit, popEnter, popExit);
				ft.replace(containerViewId, fragment, tag);
				if (needToBackStack)
						{
						// Pressing back pops this entry and restores the previous container
						// content.
						ft.addToBackStack(tag);
						}
				ft.commitAllowingStateLoss();

				mFragmentManager.executePendingTransactions();
				}

		public void switchFragmentWithCache(@IdRes int containerViewId, String tag, Bundle bundle)
				{
				switchFragmentWithCache(containerViewId, tag, bundle, 0, 0, 0, 0);
				}

		public void switchFragmentWithCache(@IdRes int containerViewId, String tag)
				{
				switchFragmentWithCache(containerViewId, tag, null);
				}

		public void switchFragmentWithCache(@IdRes int containerViewId, String tag, Bundle bundle, @AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit)
				{
				if (mFragmentManager == null)
						{
						return;
						}

				// Asking again for the tag already shown does nothing, so no transaction runs.
				if (mCachedFragmentName != null && TextUtils.equals(mCachedFragmentName, tag))
						{
						return;
						}

				FragmentTransaction ts = mFragmentManager.beginTransaction();
				// Animations are set only when a previous fragment is being hidden, so the first
				// cached switch is not animated.
				if (mCachedFragmentName != null)
						{
						ts.setCustomAnimations(enter, exit, popEnter, popExit);
						}

				if (mCachedFragmentName != null)
						{
						Fragment cachedFragment = mFragmentManager.findFragmentByTag(mCachedFragmentName);
						if (cachedFragment != null)
								{
								ts.hide(cachedFragment);
								}
						}

				Fragment reuseFragment = mFragmentManager.findFragmentByTag(tag);
				if (reuseFragment == null)
						{
						reuseFragment = Fragment.instantiate(mContext, tag, bundle);
						// The first visit creates and adds the fragment; later visits only show
						// the existing instance, keeping its state.
						ts.add(containerViewId, reuseFragment, tag);
						}
				else
						{
						ts.show(reuseFragment);
						}

				ts.commitAllowingStateLoss();
				mFragmentManager.executePendingTransactions();
				// Recorded only after the commit has executed, so the next call hides this
				// fragment.
				mCachedFragmentName = tag;
				}

		/**
		 * 切换fragmentWithCache
		 */
		public void switchFragmentWithCache(@IdRes int containerViewId, Uri uri, Bundle bundle, @AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit)
				{
				this.mContainerViewId = containerViewId;
				this.mUri = uri;
				this.mBundle = bundle;
				this.mEnterAnim = enter;
				this.mExitAnim = exit;
				this.mPopEnterAnim = popEnter;
				this.mPopExitAnim = popExit;
				// The uri's string form becomes the tag, so it also serves as the class name if a
				// new fragment is instantiated.
				switchFragmentWithCache(containerViewId, uri.toString(), bundle, enter, exit, popEnter, popExit);
				}
		}
