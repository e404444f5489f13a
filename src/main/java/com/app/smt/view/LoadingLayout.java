/*
 * The header view is inflated once in the constructor, which also loads the three default labels
 * from resources and then calls reset(). The owner then drives the header through pullToRefresh(),
 * releaseToRefresh(), refreshing() and reset() as the pull moves on. The label setters only store
 * the text. The shown text changes at the next state call that uses that label.
 */
package com.app.smt.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.smt.forg.R;

/**
 * The header of a PullToRefreshBase: an arrow and a label while pulling ("pull", then "release"
 * once pulled far enough), a spinner and the refreshing label while refreshing, and an optional
 * last-updated line.
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private final ImageView mHeaderImage;
    private final ProgressBar mHeaderProgress;
    private final TextView mHeaderText;
    private final TextView mSubHeaderText;

    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;

    public LoadingLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        mHeaderImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
        mHeaderProgress = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
        mHeaderText = (TextView) findViewById(R.id.pull_to_refresh_text);
        mSubHeaderText = (TextView) findViewById(R.id.pull_to_refresh_sub_text);
        mPullLabel = context.getString(R.string.pull_to_refresh_pull_label);
        mRefreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        mReleaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        // Starts in the resting state, so the spinner is hidden and the arrow is shown before any
        // pull.
        reset();
    }

    /** Back to the resting state: arrow pointing down and the pull label. */
    public void reset() {
        mHeaderText.setText(mPullLabel);
        mHeaderImage.setVisibility(View.VISIBLE);
        mHeaderImage.setRotation(0);
        mHeaderProgress.setVisibility(View.GONE);
    }

    /**
     * Changes only the text and the rotation, not visibility. After refreshing() the arrow stays
     * hidden until reset() makes it visible again.
     */
    public void pullToRefresh() {
        mHeaderText.setText(mPullLabel);
        mHeaderImage.setRotation(0);
    }

    public void releaseToRefresh() {
        mHeaderText.setText(mReleaseLabel);
        // A half turn flips the arrow to show that releasing now starts a refresh.
        mHeaderImage.setRotation(180);
    }

    public void refreshing() {
        // Leaves the arrow's rotation as it is. Only reset() or pullToRefresh() turns it back to
        // 0.
        mHeaderText.setText(mRefreshingLabel);
        mHeaderImage.setVisibility(View.GONE);
        mHeaderProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        // Not applied to the header text here. It shows from the next reset() or pullToRefresh()
        // call.
        mPullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        mHeaderText.setTypeface(tf);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        mHeaderImage.setImageDrawable(drawable);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        mSubHeaderText.setText(label);
        // A null label hides the sub line, and any other label shows it.
        mSubHeaderText.setVisibility(label == null ? View.GONE : View.VISIBLE);
    }

}
