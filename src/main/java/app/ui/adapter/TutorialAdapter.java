/*
 * Supplies a ViewPager with one WebView per URL. Each page is created, and starts loading, when
 * the pager asks for it, and is removed from the container when the pager lets it go.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The tutorial's pages, one web page per URL.
 */
public class TutorialAdapter extends PagerAdapter {

    public final Context context;
    public final String[] urls;

    public TutorialAdapter(Context context, String[] urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // A null URL array gives an empty pager instead of a NullPointerException.
        return urls == null ? 0 : urls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new WebView every time; removed pages are not reused, so going back to a page loads
        // its URL again.
        WebView page = new WebView(context);
        page.loadUrl(urls[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        // The page object is the view itself, so identity is the match test.
        return view == page;
    }
}
