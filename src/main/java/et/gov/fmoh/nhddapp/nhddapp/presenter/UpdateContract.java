/*
 * Declares an update screen's roles: the view shows progress, connectivity and status text, and
 * the presenter checks connectivity and versions and updates data from a base URL into a file.
 */
package et.gov.fmoh.nhddapp.nhddapp.presenter;

import android.content.Context;

public interface UpdateContract {

	interface UpdateView {
		void showProgressBar(boolean state);
		void setInternetConnectionStatus(boolean status);
		void setUpdateStatus(String message);
	}

	interface UpdatePresenter {
		void init(String ncodVersion, String hmisVersion, String jurisdiction);
		void checkInternetConnect();
		void checkNcodVersion();
		void checkHmisIndicatorsVersion();
		void updateData(Context context, String baseUrl, String filePath, String fileName);
	}
}
