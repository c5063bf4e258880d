package it.taldalor.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.StringRes;

import it.taldalor.radioitaliaand.R;

/**
 * A list shown a page at a time. A subclass that counts its rows with getPagedSize gets, after the
 * last row of the page, a "load more" row that shows one more page; showLoadMore tells each row
 * which of the two it is.
 */
public abstract class PagedAdapter extends BaseAdapter {

    public static final int PAGE_SIZE = 10;

    private int pages = 1;
    private boolean paged = false;

    /**
     * The rows to show for totalItems items: the pages shown so far plus the load-more row, or all
     * the items once they fit. Never more than totalItems, so every row has an item behind it.
     */
    protected int getPagedSize(int totalItems) {
        int shown = pages * PAGE_SIZE;
        paged = totalItems > shown;
        return paged ? shown + 1 : totalItems;
    }

    /**
     * True when position is the load-more row: its holder then shows the load-more view instead of
     * the item. Always false for a subclass that never calls getPagedSize.
     */
    protected boolean showLoadMore(int position, PagedHolder holder) {
        boolean loadMore = paged && position == pages * PAGE_SIZE;
        holder.setLoadMore(loadMore);
        holder.loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pages++;
                notifyDataSetChanged();
            }
        });
        return loadMore;
    }

    /**
     * False for the last row shown.
     */
    protected boolean showDivider(int position) {
        return position < getCount() - 1;
    }

    /**
     * Holds a row's item container (paged_container) and the load-more view added to the row.
     */
    public static class PagedHolder {
        private View container;
        private ViewGroup row;
        private View loadMore;

        public static <T extends PagedHolder> T getHolder(ViewGroup rowRoot, T holder) {
            return getHolder(rowRoot, holder, R.string.loadmore_text);
        }

        public static <T extends PagedHolder> T getHolder(ViewGroup rowRoot, T holder, @StringRes int loadMoreText) {
            View loadMoreLayout = LayoutInflater.from(rowRoot.getContext()).inflate(R.layout.fragment_list_loadmore, rowRoot, false);
            ((TextView) loadMoreLayout.findViewById(R.id.text_loadmore)).setText(loadMoreText);
            rowRoot.addView(loadMoreLayout);
            PagedHolder paged = holder;
            paged.row = rowRoot;
            paged.container = rowRoot.findViewById(R.id.paged_container);
            paged.loadMore = loadMoreLayout.findViewById(R.id.paged_loadmore);
            return holder;
        }

        /**
         * Shows either the load-more view or the item. When the row's root is the item container
         * itself, its other children stand for the item.
         */
        private void setLoadMore(boolean loadMore) {
            this.loadMore.setVisibility(loadMore ? View.VISIBLE : View.GONE);
            int itemVisibility = loadMore ? View.GONE : View.VISIBLE;
            if (container == row) {
                for (int i = 0; i < row.getChildCount(); i++) {
                    View child = row.getChildAt(i);
                    if (child.findViewById(R.id.paged_loadmore) == null) {
                        child.setVisibility(itemVisibility);
                    }
                }
            } else {
                container.setVisibility(itemVisibility);
            }
        }
    }
}
