/*
 * Row holder that keeps its ResumeView and, on each bind, gives it a fresh InMemoryResumeViewModel
 * built from the bound resume.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list;

import android.support.v7.widget.RecyclerView;

import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.InMemoryResumeViewModel;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.ResumeView;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.model.Resume;

public class ResumeViewHolder extends RecyclerView.ViewHolder
{
    private ResumeView resumeView;

    public ResumeViewHolder(ResumeView itemView) {
        super(itemView);
        resumeView = itemView;
    }

    public void bindViewHolder(Resume resume)
    {
        // A new view model is made on every bind, including when a recycled row is rebound to
        // another position.
        resumeView.setViewModel(new InMemoryResumeViewModel( resume));
    }
}
