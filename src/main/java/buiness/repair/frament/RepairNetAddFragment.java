/*
 * Shows a branch location on a Tencent map page inside a WebView. initViews reads a
 * comma-separated coordinate pair, an address and an origin from the arguments. It reorders or
 * converts the pair into Tencent order, builds a geocoder URL and loads it. A custom WebViewClient
 * keeps http(s) pages in the WebView and hands any other URL scheme to the system as a view
 * intent.
 */
package buiness.repair.frament;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import buiness.system.fragment.EWayProgressFragment;

import com.ewaycloudapp.R;

public class RepairNetAddFragment extends EWayProgressFragment implements View.OnClickListener {
	private WebView webView;
	private String netAddr;
	private String address;
	private String origin;



	@Override
	protected int getContainerView() {
		return R.layout.eway_repair_netadd_fragment;
	}

	@Override
	protected void initViews(View paramView) {
		super.initViews(paramView);
		// These defaults apply only when the argument is absent.
		netAddr = getArguments().getString("netAddrCode","22.5379750200,113.9924346624");
		address = getArguments().getString("netAddr","E维云");
		origin = getArguments().getString("origin","400报修"); // 只判断小程序
		webView = (WebView) paramView.findViewById(com.ec.R.id.webView);
		// 使webView支持JavaScript
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setDomStorageEnabled(true); // 开启DOM storage
		webSettings.setBlockNetworkImage(false);// 是否阻塞加载网络图片 协议http or https
		webSettings.setBlockNetworkLoads(false); // 是否阻塞网络访问
		// LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it is stale and goes to the
		// network only on a cache miss.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		Log.e("tests", netAddr);
		
		// 小程序返回腾讯坐标系
		String[] addr = netAddr.split(",");
		
		// Without a comma, split returns a single part, so nothing is loaded and only the error
		// toast appears.
		if (addr.length > 1 && addr[0] != null && addr[1] != null) {
			String coord_type;
			if(origin.equals("小程序")){ // 小程序数据(腾讯坐标系，需要经度和纬度调整)
				
				// Plain swap: "22.53,113.99" becomes "113.99,22.53".
				netAddr=addr[1]+","+addr[0];
				coord_type = "2";
			}else { // 百度坐标系  转化成腾讯（经度lon,纬度lat）
			
				// Passes the second part as bd_lat and the first as bd_lon. With the default
				// "22.5379750200,113.9924346624", the result starts with the shifted 113.99 value,
				// so both branches put the input's second number first. Non-numeric parts make
				// parseDouble throw NumberFormatException.
				netAddr = map_bd2tx(Double.parseDouble(addr[1]), Double.parseDouble(addr[0]));
				coord_type = "2";
			}
			
			String url = "http://apis.map.qq.com/uri/v1/geocoder?" + "coord=" + netAddr
					+ "&coord_type="
					+ coord_type + "&referer=E维云";
			Log.e("tests", url);

			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Any URL not starting with "http" goes to an ACTION_VIEW intent. If
					// startActivity throws, the toast shows and false lets the WebView try the URL
					// itself, while true means the load was handled here.
					if (!url.startsWith("http") && !url.startsWith("https")) {
						try {
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_VIEW);
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							intent.setData(Uri.parse(url));
							startActivity(intent);
						} catch (Exception e) {
							Log.e("setWebViewClient", e.toString());
							showToast("请安装腾讯地图后再使用该功能");
							return false;
						}
					} else {
						view.loadUrl(url);
					}
					return true;
				}
			});

			webView.loadUrl(url);
		} else {
			Log.e("setWebViewClient", "坐标为空");
			showToast("地址错误，无法打开定位");
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public String getHeaderTitle() {
		return "网点地图";
	}

	/**
	 * 腾讯转百度
	 * 
	 * @param ggLat
	 * @param ggLon
	 */
	public String map_tx2bd(double ggLat, double ggLon) {
		// Same polar shape as map_bd2tx run the other way: it corrects radius and angle first,
		// then adds the fixed offsets, and returns longitude first.
		double x_pi = 3.14159265358979324;
		double x = ggLon, y = ggLat;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		double bd_lon = z * Math.cos(theta) + 0.0065;
		double bd_lat = z * Math.sin(theta) + 0.006;
		System.out.println("bd_lat:" + bd_lat);
		System.out.println("bd_lon:" + bd_lon);
		return bd_lon + "," + bd_lat;

	}

	/**
	 * 百度转腾讯 bd_x百度经度 bd_y 百度纬度
	 * 
	 * @param bd_lat
	 * @param bd_lon
	 */
	public String map_bd2tx(double bd_lat, double bd_lon) {
		// Subtracts the fixed offsets, moves to polar form with small sine and cosine corrections
		// to radius and angle, and converts back. The result lists tx_lat, built from the bd_lat
		// argument, first.
		double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
		double bd_x = bd_lon - 0.0065, bd_y = bd_lat - 0.006;
		double z = Math.sqrt(bd_x * bd_x + bd_y * bd_y) - 0.00002 * Math.sin(bd_y * x_pi);
		double theta = Math.atan2(bd_y, bd_x) - 0.000003 * Math.cos(bd_x * x_pi);
		double tx_lon = z * Math.cos(theta);
		double tx_lat = z * Math.sin(theta);
		return tx_lat + "," + tx_lon;
	}

}
