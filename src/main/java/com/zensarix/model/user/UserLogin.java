/*
 * Bundles login fields with a device token. The constructor stores the SHA-512 hash of the
 * password from UtilFunctions, so getPassword returns that hash, not the typed text.
 * createObservable pairs the Firebase instance token with a new UserLogin, sets the token on it
 * and emits it on the Android main thread.
 */
package com.zensarix.model.user;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zensarix.controller.utils.UtilFunctions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserLogin {
	private String email;
	private String phone;
	private String isoCode;
	private String password;
	private String deviceToken;

	public UserLogin(String email, String phone, String isoCode, String password, String deviceToken) {
		this.email = email;
		this.phone = phone;
		this.isoCode = isoCode;
		this.password = UtilFunctions.createSHA512(password);
		this.deviceToken = deviceToken;
	}

	public String getEmail() {
		return email;
	}

	public String getPhone() {
		return phone;
	}

	public String getIsoCode() {
		return isoCode;
	}

	public String getPassword() {
		return password;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public static Observable<UserLogin> createObservable(Context context,
														 String email, String phone, String isoCode, String password) {
		// Both just() arguments, the Firebase token lookup and the hashing, are evaluated when
		// this method is called, on the caller's thread; subscribeOn only moves the subscription
		// and emission.
		return Observable.zip(
				Observable.just(FirebaseInstanceId.getInstance().getToken())
						.subscribeOn(Schedulers.io()),
				Observable.just(new UserLogin(email, phone, isoCode, password, null)),
				(s, login) -> {
					login.setDeviceToken(s);
					return login;
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
