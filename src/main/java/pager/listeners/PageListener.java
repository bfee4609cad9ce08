/*
 * Declares callbacks for page events: first and last page shown, selection, scrolling progress,
 * scroll state changes and a reset.
 */
package pager.listeners;

public interface PageListener {

    void onPageFirstShown();

    void onPageLastShown();

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);

    void onPageReset();

}
