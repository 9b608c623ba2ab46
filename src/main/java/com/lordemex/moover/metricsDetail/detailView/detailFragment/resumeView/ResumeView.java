/*
 * Row layout that shows one resume in five text fields. Every constructor inflates the same layout
 * into the view itself and binds the fields. setViewModel then fills them from whatever the model
 * emits.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lordemex.moover.R;

public class ResumeView extends RelativeLayout implements IResumeView {

  @InjectView(R.id.earning)
  TextView earning;
  @InjectView(R.id.time)
  TextView time;
  @InjectView(R.id.kilometers)
  TextView kilometers;
  @InjectView(R.id.name)
  TextView name;
  @InjectView(R.id.address)
  TextView address;
  private IResumeViewModel viewModel;

  public ResumeView(Context context) {
    super(context);
    this.init();
  }

  public ResumeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.init();
  }

  public ResumeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.init();
  }

  public ResumeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.init();
  }

  private void init() {
    // inflate with this as root attaches the layout as children and returns this, so binding
    // searches the view's own tree.
    ButterKnife.inject(this, inflate(getContext(), R.layout.list_spedition_layout, this));
  }


  @Override
  public void setViewModel(IResumeViewModel viewModel) {
    this.viewModel = viewModel;

    // Each emitted resume overwrites all five fields, so the latest emission is what shows.
    viewModel.resume().subscribe(resume -> {
      earning.setText(resume.earning());
      time.setText(resume.time());
      kilometers.setText(resume.kilometers());
      name.setText(resume.name());
      address.setText(resume.address());
    });

  }
}
