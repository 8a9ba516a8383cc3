package et.gov.fmoh.nhddapp.nhddapp.views.adapter;

/**
 * Callback for a tapped list item.
 */
public interface ItemClickListenerHelper {
    void onItemClick(int position);
}
