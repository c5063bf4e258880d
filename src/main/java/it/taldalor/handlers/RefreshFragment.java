package it.taldalor.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import it.taldalor.radioitaliaand.R;

/**
 * A page whose list reloads with pull-to-refresh. The subclass hands over its inflated view, whose
 * swipelayout (often the root itself) calls onRefresh; setRefreshing drives the spinner.
 */
public abstract class RefreshFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeLayout;

    protected void initSwipeLayout(SwipeRefreshLayout.OnRefreshListener listener, View root) {
        swipeLayout = root.findViewById(R.id.swipelayout);
        swipeLayout.setOnRefreshListener(listener);
    }

    /**
     * False, and setRefreshing does nothing, until initSwipeLayout has run.
     */
    public boolean isRefreshing() {
        return swipeLayout != null && swipeLayout.isRefreshing();
    }

    public void setRefreshing(boolean refreshing) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(refreshing);
        }
    }
}
