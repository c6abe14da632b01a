/*
 * Runs the splash screen's startup sequence. After layout, it checks the device for root
 * indicators, then either asks the server for a root dictionary or starts the
 * permission-and-config step. Later steps are chained through callbacks: checkUpdate shows an
 * update dialog or calls requestUpdateTag, which fetches a tag and then the black list;
 * sendDeviceAddress picks a code from a file or the local IPv4 address and calls
 * requestCooperateInfo, which leads to login unless a failure is shown. Login either verifies
 * stored credentials and then posts a signed login, or posts a visitor login. On success it stores
 * the session and opens MainActivity. The static methods take the activity as a parameter and keep
 * shared state in its public fields, so handlers built with the activity, such as ResultHandler
 * and BlackListHandler, can reach it.
 */
package com.gardatra.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import c.f.a.e_2;
import com.client.app.util.LoadingDialog;
import com.client.app.util.ConfigObserver;
import com.client.app.util.ConfigManager;
import com.client.app.util.PackageChecker;
import com.client.app.model.VersionInfo;
import com.client.app.welcome.AppInfoHandler;
import com.client.app.welcome.UpdateClickListener;
import com.client.app.welcome.NeutralClickListener;
import com.client.app.welcome.NoticeHandler;
import com.client.app.welcome.ResultHandler;
import com.client.app.welcome.BlackListHandler;
import com.client.app.welcome.RootDictHandler;
import com.client.app.welcome.PopupClickListener;
import com.client.app.welcome.PopupDismissListener;
import com.client.app.welcome.FailureTask;
import com.client.app.welcome.VisitorLoginHandler;
import app.util.DeviceIdHelper;
import core.base.app.session.UserSession;
import core.shared.app.net.ApiUrls;
import core.shared.app.net.HandlerHolder;
import core.shared.app.net.HttpClient;
import core.shared.app.viewmodel.LoginViewModel;
import core.util.text.builder.StringUtils;

import com.gardatra.app.R;
import com.gardatra.app.common.AppManager;
import com.gardatra.app.common.BaseActivity;
import com.gardatra.app.common.MySeekBar;

import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {
	public PopupWindow popupWindow;
	/**
	 * Starts as an empty VersionInfo, so checkUpdate, requestNotice and downloadApk never
	 * dereference a null field when they read it.
	 */
	public VersionInfo versionInfo = new VersionInfo();
	/**
	 * Copied from shared preferences by login before the account check, then passed into
	 * UserSession and HandlerHolder.save by loginHandler.
	 */
	public String account, password;
	/**
	 * Assigned only in checkUpdate from the inflated dialog view; downloadListener writes to these
	 * views, so progress callbacks need that dialog to have been built.
	 */
	public MySeekBar progressBar;
	public TextView progressText;
	public Dialog updateDialog;
	/**
	 * Receives the account-check response on the main thread. The loading dialog shown by login is
	 * dismissed for every message before the switch, whatever its code. Code 1 continues to
	 * postLogin, 500 returns to LoginActivity and finishes all activities, 9 shows the failure
	 * screen, and any other code only dismisses.
	 */
	public Handler verifyHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LoadingDialog.get(WelcomeActivity.this).dismiss();
			switch (msg.what) {
				case 1:
					Bundle bundle = msg.getData();
					String result = bundle.getString("request");
					// The raw response body becomes the timestamp argument of postLogin, and from
					// there the input to buildSignature.
					postLogin(WelcomeActivity.this, result);
					break;
				case 500:
					showToast("账号登陆失败");
					Intent intent = new Intent();
					intent.setClass(WelcomeActivity.this, LoginActivity.class);
					startActivity(intent);
					AppManager.getInstance().finishAllActivities();
					break;
				case 9:
					showFailure(WelcomeActivity.this);
					break;
			}
		}
	};
	/**
	 * Receives the login POST result. The bundle's "request" entry is read before the switch, so
	 * every code is expected to carry it. Code 2 shows the server's text as a toast and returns to
	 * LoginActivity.
	 */
	public Handler loginHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			String result = bundle.getString("request");
			switch (msg.what) {
				case 1:
					try {
						JSONObject object = new JSONObject(result);
						// The opt getters return defaults for missing keys ("" for strings, 0 for
						// longs, false for the boolean, NaN for gold), so a response lacking
						// fields still builds a session; only malformed JSON or a later exception
						// reaches the catch.
						String token = object.optString("token");
						String nickname = object.optString("nickname");
						String svip = object.optString("svip");
						String vip = object.optString("vip");
						long svipTime = object.optLong("svipTime");
						long vipTime = object.optLong("vipTime");
						Boolean vipTest = object.optBoolean("vipTest");
						double gold = object.optDouble("gold");
						// The session is published to the live data before the credentials are
						// saved and MainActivity is started, so it is already set when the next
						// screen opens.
						userInfoService.getUserLiveData().setValue(new UserSession(account,
								password, token, nickname, svip, vip, svipTime,
								vipTime, true, vipTest, gold));
						//----------------------保存登录状态------------------//
						HandlerHolder.getInstance().save(true, account, password, token);
						// Calling finish after startActivity removes the splash screen from the
						// back stack.
						startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
						finish();
					} catch (Exception e) {
						showFailure(WelcomeActivity.this);
						e.printStackTrace();
					}
					break;
				case 2:
					showToast(result);
					Intent intent = new Intent();
					intent.setClass(WelcomeActivity.this, LoginActivity.class);
					startActivity(intent);
					AppManager.getInstance().finishAllActivities();
					break;
				case 9:
					showFailure(WelcomeActivity.this);
					break;
			}
		}
	};

	@Override
	public void initData(Bundle savedInstanceState) {
		// The LoginViewModel is scoped to this activity; the attached observer has an empty body
		// and reacts to no change.
		userInfoService = new ViewModelProvider(this)
				.get(LoginViewModel.class);
		userInfoService.getUserLiveData().observe(this, new Observer<Object>() {
			@Override
			public void onChanged(Object object) {

			}
		});
		// Posting to the content view runs the root check on the main thread once the view is
		// attached, rather than during initData itself.
		findViewById(R.id.txt_content).post(new Runnable() {
			@Override
			public void run() {
				// Root indicators: test-keys build, su binaries, "which su", a working su shell, /system/xbin/xu
				boolean rooted = true;
				String tags = Build.TAGS;
				if (!(tags != null && tags.contains("test-keys"))) {
					String[] suPaths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
							"/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
							"/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
					boolean suFileFound = false;
					for (String path : suPaths) {
						if (new File(path).exists()) {
							suFileFound = true;
							break;
						}
					}
					if (!suFileFound) {
						boolean whichFound;
						Process process = null;
						try {
							// Any output line from which counts as a match; a missing which binary
							// or any Throwable during exec or read counts as no match.
							process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
							whichFound = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine()
									!= null;
						} catch (Throwable e) {
							whichFound = false;
						} finally {
							if (process != null) {
								process.destroy();
							}
						}
						if (!whichFound) {
							boolean suWorks = false;
							Process suProcess = null;
							DataOutputStream stream = null;
							try {
								// Starts su, writes exit, and waits; only an exit status of 0
								// counts as a working shell, while an exec failure leaves suWorks
								// false.
								suProcess = Runtime.getRuntime().exec("su");
								stream = new DataOutputStream(suProcess.getOutputStream());
								stream.writeBytes("exit\n");
								stream.flush();
								suWorks = suProcess.waitFor() == 0;
							} catch (Exception e) {
								suWorks = false;
							} finally {
								try {
									if (stream != null) {
										stream.close();
									}
									suProcess.destroy();
								} catch (Exception ignored) {
								}
							}
							if (!suWorks) {
								File file = new File("/system/xbin/xu");
								if (!file.exists()) {
									rooted = false;
								}
							}
						}
					}
				}
				// Example: a device with no test-keys tag, none of the paths, no which output, no
				// working su and no /system/xbin/xu goes to requestDictionary; finding a single su
				// path skips straight to loadData.
				if (!rooted) {
					requestDictionary(WelcomeActivity.this);
					return;
				}
				loadData(WelcomeActivity.this);
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_welcome;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.popupWindow != null) {
			this.popupWindow.setOnDismissListener(null);
			this.popupWindow.dismiss();
			this.popupWindow = null;
		}
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.dismiss();
		}
		if (LoadingDialog.dialog != null && LoadingDialog.dialog.isShowing()) {
			LoadingDialog.dialog.dismiss();
		}
		LoadingDialog.dialog = null;
	}

	/**
	 * Posts FailureTask to the UI thread, so any thread, including handler callbacks, can call
	 * this.
	 */
	public static void showFailure(WelcomeActivity activity) {
		activity.runOnUiThread(new FailureTask(activity));
	}

	/**
	 * Subscribes a ConfigObserver, which wraps a main-looper ResultHandler holding the activity,
	 * to a one-item Observable. That Observable is composed through c_2, built from the e_2
	 * instance and ConfigManager's permissions array.
	 */
	public static void loadData(WelcomeActivity activity) {
		ConfigManager configManager = ConfigManager.getInstance();
		ResultHandler resultHandler = new ResultHandler(activity, Looper.getMainLooper());
		e_2 permissionRequester = new e_2(activity);
		String[] permissions = configManager.permissions;
		ConfigObserver configObserver = new ConfigObserver(resultHandler);
		Observable.just(e_2.c).compose(new c.f.a.c_2(permissionRequester, permissions)).subscribe(configObserver);
	}

	/**
	 * Shows the dialog when no "updateVersion" is stored or versionInfo.versionCode is greater
	 * than it. For example, a stored "12" with versionCode 13 shows it, while 12 or lower goes to
	 * requestUpdateTag. A stored value that is not an integer makes parseInt throw
	 * NumberFormatException.
	 */
	public static void checkUpdate(WelcomeActivity activity) {
		String updateVersionCode = activity.getSharedString("updateVersion");
		if (updateVersionCode == null || activity.versionInfo.versionCode > Integer.parseInt(updateVersionCode)) {
			activity.updateDialog = new Dialog(activity, R.style.UpdateDialog);
			// Neither an outside tap nor back closes the dialog; only the two buttons' listeners
			// can act on it.
			activity.updateDialog.setCanceledOnTouchOutside(false);
			activity.updateDialog.setCancelable(false);

			View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
			TextView txt_content = view.findViewById(R.id.txt_content);
			LinearLayout linearLayout = view.findViewById(R.id.lLayout_bg);
			Button btn_ok = view.findViewById(R.id.btn_ok);
			Button btn_neutral = view.findViewById(R.id.btn_neutral);
			RelativeLayout progressLayout = view.findViewById(R.id.layout_progress);

			activity.progressBar = view.findViewById(R.id.progress);
			activity.progressText = view.findViewById(R.id.txt_progress);

			linearLayout.setVisibility(View.VISIBLE);
			// The dialog opens on the text and buttons with the progress area hidden.
			// UpdateClickListener receives both layouts, so it can switch from one to the other.
			progressLayout.setVisibility(View.GONE);

			// If latestVersionCode exceeds the installed code, the neutral button reads cancel;
			// otherwise it offers to ignore this version.
			if (activity.versionInfo.latestVersionCode > activity.getVersionCode()) {
				btn_neutral.setText("取消");
			} else {
				btn_neutral.setText("忽略此版本");
			}

			txt_content.setText(activity.versionInfo.updateContent);

			btn_ok.setOnClickListener(new UpdateClickListener(activity, linearLayout, progressLayout));
			btn_neutral.setOnClickListener(new NeutralClickListener(activity));

			activity.updateDialog.setContentView(view);

			Dialog updateDialog = activity.updateDialog;
			if (updateDialog != null && !updateDialog.isShowing()) {
				updateDialog.show();
				// The width is set after show, from the screen width minus 100 pixels; a
				// 1080-pixel-wide screen gives a 980-pixel dialog.
				WindowManager.LayoutParams layoutParams = updateDialog.getWindow().getAttributes();
				layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels - 100;
				updateDialog.getWindow().setAttributes(layoutParams);
			}
		} else {
			activity.requestUpdateTag();
		}
	}

	public static void requestNotice(WelcomeActivity activity) {
		// The URL-encoded channel is appended directly to noticeUrl with no parameter name, so
		// noticeUrl must end where that value belongs.
		HttpClient.getInstance().get(activity, ApiUrls.getInstance().noticeUrl + activity.urlEncode(activity.versionInfo.channel), new NoticeHandler(activity, Looper.getMainLooper()), null);
	}

	public static void requestAppInfo(WelcomeActivity activity) {
		// The fixed app name is non-ASCII, hence the URL encoding before it is placed in the query
		// string.
		HttpClient.getInstance().get(activity, ApiUrls.getInstance().appInfoUrl + "?appName=" + activity.urlEncode("蜗牛助手"), new AppInfoHandler(activity), null);
	}

	public final void requestUpdateTag() {
		HttpClient.getInstance().get(this, StringUtils.concat(new StringBuilder(),
				ApiUrls.getInstance().dictionaryUrl, "?dictType=UpdateTag&t="),
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
							case 1:
								Bundle bundle = msg.getData();
								String request = bundle.getString("request");
								try {
									JSONArray array = new JSONArray(request);
									// Each array entry overwrites defaultId, so the last dictValue
									// wins, and an empty array leaves defaultId unchanged.
									// requestBlackList runs in both cases.
									for (int i = 0; i < array.length(); i++) {
										JSONObject jsonObject = array.getJSONObject(i);
										defaultId = jsonObject.optString("dictValue");
									}
									requestBlackList(WelcomeActivity.this);
								} catch (Exception e) {
									showFailure(WelcomeActivity.this);
									e.printStackTrace();
								}
								break;
							case 9:
								showFailure(WelcomeActivity.this);
								break;
						}
					}
				}, null);
	}

	public static void requestDictionary(WelcomeActivity activity) {
		// Used only when the root check found nothing; RootDictHandler receives the WNRoot
		// response on the main looper.
		HttpClient.getInstance().get(activity, StringUtils.concat(new StringBuilder(),
				ApiUrls.getInstance().dictionaryUrl, "?dictType=WNRoot&t="),
				new RootDictHandler(activity, Looper.getMainLooper()), null);
	}

	public static void requestBlackList(WelcomeActivity activity) {
		HttpClient.getInstance().get(activity, StringUtils.concat(new StringBuilder(),
				ApiUrls.getInstance().blackListUrl,
				"?cooperateName=BlackList&t="),
				new BlackListHandler(activity), null);
	}

	/**
	 * params is a full query string starting with "?", as sendDeviceAddress builds it, and is
	 * appended directly to cooperateUrl.
	 */
	public final void requestCooperateInfo(final String params) {
		HttpClient.getInstance().get(this, StringUtils.concat(new StringBuilder(),
				ApiUrls.getInstance().cooperateUrl,
				params),
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						Bundle bundle = msg.getData();
						String result = bundle.getString("request");
						switch (msg.what) {
							case 1:
								try {
									JSONObject object = new JSONObject(result);
									userToken = object.optString("cooperateSupplier");
									userId = object.optString("cooperateCode");
									loginFlag = object.optBoolean("isFt", false);
									// When isFt is true, loginFlag stays true only if
									// PackageChecker.check accepts the cooperatePackage list; a
									// missing array throws JSONException and shows the failure
									// screen. Both branches then call login, so the flag changes
									// only later uses of loginFlag, not whether login runs.
									if (loginFlag) {
										JSONArray jsonArray = object.getJSONArray("cooperatePackage");
										ArrayList<String> packages = new ArrayList<>();
										for (int i = 0; i < jsonArray.length(); i++) {
											packages.add(jsonArray.get(i).toString());
										}
										if (!PackageChecker.check(WelcomeActivity.this, packages)) {
											loginFlag = false;
										}
									} else {
										login(WelcomeActivity.this);
										return;
									}
									login(WelcomeActivity.this);
								} catch (JSONException e) {
									showFailure(WelcomeActivity.this);
									e.printStackTrace();
								}
								break;
							case 9:
								showFailure(WelcomeActivity.this);
								break;
							// Code 510 skips parsing and calls login with userToken, userId and
							// loginFlag left as they were.
							case 510:
								login(WelcomeActivity.this);
								break;
						}
					}
				}, null);
	}


	public static void sendDeviceAddress(WelcomeActivity activity) {
		String phoneCode = "";
		// A missing or unreadable file is only logged, leaving phoneCode empty so the IP path is
		// used.
		File file = new File(Environment.getExternalStorageDirectory(), ".instance.conf");
		try (FileInputStream stream = new FileInputStream(file)) {
			byte[] buffer = new byte[stream.available()];
			stream.read(buffer);
			String s = new String(buffer);
			if (!s.equals("")) {
				// Only the text between the first and second '=' is kept; for example, "code=X"
				// gives "X", and content without '=' leaves phoneCode empty.
				String[] array = s.split("=");
				if (array.length > 1) {
					phoneCode = array[1];
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (phoneCode.equals("")) {
			ConnectivityManager connectivityManager = (ConnectivityManager)
					activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			String ip = "0.0.0.0";
			if (networkInfo != null && networkInfo.isConnected()) {
				if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE || networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					try {
						search:
						for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
							NetworkInterface intf = en.nextElement();
							for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
								InetAddress inetAddress = enumIpAddr.nextElement();
								if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
									ip = inetAddress.getHostAddress();
									// The labelled break leaves both loops at the first matching
									// address.
									break search;
								}
							}
						}
					} catch (SocketException e) {
						e.printStackTrace();
					}
				}
			}
			activity.requestCooperateInfo("?ip=" + ip);
		} else {
			// A code from the file takes precedence over the IP address; either way the flow
			// continues in requestCooperateInfo.
			activity.requestCooperateInfo("?code=" + phoneCode);
		}
	}

	public static void login(WelcomeActivity activity) {
		// The loading dialog shown here is dismissed by verifyHandler in the stored-credentials
		// branch.
		LoadingDialog.get(activity).show();
		if (activity.isNotBlank(activity.getSharedString("account")) && activity.isNotBlank(activity.getSharedString("psd"))) {
			activity.account = activity.getSharedString("account");
			activity.password = activity.getSharedString("psd");
			// Only the username goes to the account check; the stored password is sent later,
			// signed, by postLogin.
			HttpClient.getInstance().get(activity,
					StringUtils.concat(new StringBuilder().append(ApiUrls.getInstance().accountCheckUrl).append("?username="),
							activity.urlEncode(activity.account), "&t="), activity.verifyHandler, null);
		} else {
			String visitorToken = activity.getSharedString("visitorToken");
			HashMap<String, String> params = new HashMap<>();
			// The visitor login posts an empty parameter map, passes the stored visitorToken as
			// the last argument, and leaves the result to VisitorLoginHandler.
			HttpClient.getInstance().post(activity, ApiUrls.getInstance().visitorUrl, params, new VisitorLoginHandler(activity), visitorToken);
		}
	}

	public static void postLogin(WelcomeActivity activity, String timestamp) {
		// forceLogin is always "false", and the password field carries buildSignature of the
		// stored password and the server timestamp rather than the password itself.
		HashMap<String, String> params = new HashMap<>();
		params.put("forceLogin", "false");
		params.put("username", activity.getSharedString("account"));
			/*参数签名*/
		params.put("password", buildSignature(activity.getSharedString("psd"), timestamp));
		params.put("phoneMac", DeviceIdHelper.getDeviceId(activity));
		HttpClient.getInstance().post(activity, ApiUrls.getInstance().loginUrl, params, activity.loginHandler, null);
	}

	public static void showPopup(WelcomeActivity activity, String title, String message) {
		// The PopupWindow is created once and reused; each call inflates a fresh view and replaces
		// the content.
		if (activity.popupWindow == null) {
			activity.popupWindow = new PopupWindow(activity);
		}
		View popupView = LayoutInflater.from(activity).inflate(R.layout.dialog_popup, null);
		TextView txt_title = popupView.findViewById(R.id.txt_content);
		TextView txt_text = popupView.findViewById(R.id.txt_progress);
		Button btn_ok = popupView.findViewById(R.id.btn_ok);
		txt_text.setText(title);
		txt_title.setText(message);
		btn_ok.setOnClickListener(new PopupClickListener(activity));

		activity.popupWindow.setContentView(popupView);
		// The width is a fixed 600 pixels, unlike the update dialog, whose width follows the
		// screen.
		activity.popupWindow.setWidth(600);
		activity.popupWindow.setFocusable(true);
		activity.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		activity.popupWindow.setOutsideTouchable(true);
		activity.popupWindow.setTouchable(true);

		activity.popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
		// The activity window is dimmed to 0.7 alpha while the popup is shown.
		activity.setWindowAlpha(0.7f);

		// The dismiss listener is attached after showing, and onDestroy removes it before
		// dismissing.
		activity.popupWindow.setOnDismissListener(new PopupDismissListener(activity));
	}

	/**
	 * Passes the channel, the apkUrl, the launcher icon and a config holding downloadListener to
	 * the manager obtained for this activity, then calls its a method.
	 */
	public static void downloadApk(WelcomeActivity activity, final String apkUrl) {
		c.b.a.b.a_2 config = new c.b.a.b.a_2();
		config.d.add(activity.downloadListener);
		config.e = true;
		config.c = true;
		config.f = false;
		c.b.a.e.a_2 manager = c.b.a.e.a_2.a(activity);
		manager.b = activity.versionInfo.channel;
		manager.a_4 = apkUrl;
		manager.e = R.mipmap.ic_launcher;
		manager.f = config;
		manager.a();
	}

	public c.b.a.d.c_2 downloadListener = new c.b.a.d.c_2() {
		@Override
		public void a(File file) {

		}

		@Override
		public void a(int totalSize, int currentSize) {
			// The ratio is computed in double before scaling, so 512 of 2048 gives 25, where int
			// division would give 0. A totalSize of 0 gives Infinity or NaN, which cast to
			// Integer.MAX_VALUE or 0.
			int p = (int) ((double) currentSize / totalSize * 100);
			// The maximum is reset to 100 on each callback, so the bar reads p directly as a
			// percentage.
			progressBar.setMax(100);
			progressBar.setProgress(p);
			progressText.setText(p + "%");
		}
	};
}
