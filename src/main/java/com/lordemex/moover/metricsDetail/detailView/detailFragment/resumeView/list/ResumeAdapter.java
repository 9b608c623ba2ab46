/*
 * RecyclerView adapter that keeps resumes in an in-memory list and shows each one through a
 * ResumeView wrapped in a ResumeViewHolder. Whenever items are appended, it refreshes the whole
 * list.
 */
package com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.ResumeView;
import com.lordemex.moover.metricsDetail.detailView.detailFragment.resumeView.model.Resume;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ResumeAdapter extends RecyclerView.Adapter<ResumeViewHolder>
{

    private Context mContext;
    /**
     * Starts empty; the adapter's methods only ever append to it.
     */
    private List<Resume> resumes = new ArrayList<>();

    @Inject
    public ResumeAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public ResumeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type is ignored, so every row is a ResumeView built with the context given at
        // construction rather than the parent's.
        ResumeView view = new ResumeView(mContext);
        return new ResumeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResumeViewHolder resumeViewHolder, int position) {
        resumeViewHolder.bindViewHolder(resumes.get(position));
    }

    @Override
    public int getItemCount() {
        return resumes.size();
    }

    public void addResumes(List<Resume> resumes)
    {
        // Passing a null list makes ArrayList.addAll throw a NullPointerException before any
        // refresh is signalled.
        this.resumes.addAll(resumes);
        // This signals a full refresh rather than a range insert, so all visible rows rebind after
        // each append.
        notifyDataSetChanged();
    }

    public void insertResume(Resume resume)
    {
        resumes.add(resume);
        notifyDataSetChanged();

    }
}
