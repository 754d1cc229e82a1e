/*
 * Adapter onto the IMS downloader: a lazily created singleton whose download forwards to the IMS
 * singleton and relays its three callbacks one to one onto the caller's listener.
 */
package common.util;

/**
 * Downloads of the EWay screens: into external storage/saveDir, under the given name or the last
 * part of the URL. The work is done by the IMS OkHttpDownUtil.
 */
public class OkHttpDownUtil {
    private static OkHttpDownUtil sInstance;

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized OkHttpDownUtil get() {
        if (sInstance == null) {
            sInstance = new OkHttpDownUtil();
        }
        return sInstance;
    }

    public void download(String url, String saveDir, OnDownloadListener listener) {
        download(url, saveDir, nameOf(url), listener);
    }

    public void download(String url, String saveDir, String fileName, final OnDownloadListener listener) {
        // The IMS method takes fileName before saveDir, the reverse of this method's parameters;
        // keep that order when editing.
        net.lorrilio.ewaycloudims.sys.util.OkHttpDownUtil.get().download(url, fileName, saveDir,
                new net.lorrilio.ewaycloudims.sys.util.OkHttpDownUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        // listener is dereferenced on every callback, so it must not be null.
                        listener.onDownloadSuccess();
                    }

                    @Override
                    public void onDownloading(int progress) {
                        listener.onDownloading(progress);
                    }

                    @Override
                    public void onDownloadFailed() {
                        listener.onDownloadFailed();
                    }
                });
    }

    /**
     * The last part of the URL's path, without a query.
     */
    public static String nameOf(String url) {
        // Cuts at the first '?' and then keeps what follows the last '/':
        // ".../files/report.pdf?v=2" gives "report.pdf", a URL ending in '/' gives an empty name,
        // and one without '/' is returned whole.
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
