/*
 * Connects a fragment's subclass hooks to the lifecycle. onAttach keeps the context and screen
 * width, onCreateView inflates getContentViewLayoutID, and onViewCreated binds the views and calls
 * initViewsAndEvents. The mFirstVisible flag, set each time a view is made, turns the first
 * onResume after that into onFirstUserVisible and every later one into onUserVisible; each onPause
 * calls onUserInvisible. Loading dialogs go to the host screen, while toasts and readyGo use the
 * context kept at attach.
 */
package com.zp.traffic.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ggcy.obsessive.library.eventbus.EventCenter;
import com.zp.traffic.ui.view.base.BaseView;

/**
 * Base of the home screen's fragments: inflates and binds the layout, and tells the fragment when
 * it is shown first, shown again (for example back from a screen it opened) and left.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    protected Context mContext;
    protected int mScreenWidth;

    /** Set while the view that was just made has not been shown yet. */
    private boolean mFirstVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getContentViewLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Set before initViewsAndEvents and again for every new view, so a fragment whose view is
        // rebuilt gets onFirstUserVisible once more.
        mFirstVisible = true;
        initViewsAndEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        // E.g. the view is made and resumed, giving onFirstUserVisible; a screen it opened then
        // covers it and closes, giving onUserInvisible and then onUserVisible.
        if (mFirstVisible) {
            mFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onUserInvisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views along with the fragment's view; they are bound again in the next
        // onViewCreated.
        ButterKnife.unbind(this);
    }

    protected void readyGo(Class<?> clazz) {
        startActivity(new Intent(mContext, clazz));
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /** The dialog is the hosting screen's. */
    @Override
    public void showLoadingDialog(String text) {
        // Nothing happens when the host does not implement BaseView or the fragment is not
        // attached.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showLoadingDialog(text);
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).hideLoadingDialog();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    protected abstract void initViewsAndEvents();

    protected abstract int getContentViewLayoutID();

    protected abstract void onPubEvent(EventCenter eventCenter);

    protected abstract boolean isBindEventBusHere();
}
