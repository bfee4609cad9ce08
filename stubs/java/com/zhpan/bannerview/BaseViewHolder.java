/* Stand-in for BannerViewPager (com.zhpan.bannerview), which the registries here do not serve: a
 * small working auto-scrolling banner on ViewPager2 with the members the app calls. Written from
 * its callers. */
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
