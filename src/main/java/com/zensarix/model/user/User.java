/*
 * Models the signed-in user as filled by Gson and passed between components as a Parcelable, with
 * two preference stores injected through NetComponent in both constructors. saveToPrefs writes the
 * user into those stores, and then mirrors the id, names and organization into the SDK's Prefs
 * before asking the SDK user to update. The other methods are flag checks over the JSON fields.
 */
package com.zensarix.model.user;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.dorralio.livesafesdk.utils.Prefs;

import java.util.ArrayList;

import javax.inject.Inject;

public class User implements Parcelable{

	/**
	 * transient keeps Gson from reading or writing the injected stores; they are also left out of
	 * the Parcel and are filled by injection instead.
	 */
	@Inject
	transient PrefUserInfo prefUserInfo;

	@Inject
	transient PrefAppInfo prefAppInfo;

	public String organizationemailaddress;
	public String userid;
	public String emailaddress;
	public String phonenumber;
	public int emailvalidated;
	public int phonevalidated;
	public long organizationid;
	public String tempEmail;
	public String tempPhone;
	public String secretkey;
	public String firstname;
	public String lastname;
	public ArrayList<Question> questions;
	public long dateorgchosen = 0;
	/**
	 * Keeps "US" when the JSON has no isocountrycode, since Gson builds the object through the
	 * no-arg constructor.
	 */
	@SerializedName("isocountrycode")
	public String isoCode = "US";
	public String token;

	public User(){
		// Injects prefUserInfo and prefAppInfo. Users rebuilt from a Parcel are injected too.
		NetComponent.getInstance().inject(this);
	}

	public void saveToPrefs(Context context) {
		// The secret key and id are stored only when both are non-empty; update and the SDK sync
		// run either way.
		if(this.userid != null && this.userid.length()!=0 && this.secretkey != null && this.secretkey.length()!=0) {
			prefAppInfo.setSecretKey(this.secretkey);
			prefUserInfo.setId(context, String.valueOf(this.userid));
		}
		prefUserInfo.update(context, this);
		updateSDKUser(context);

	}

	private void updateSDKUser(Context context)	{
		// userid must be a decimal integer string such as "42"; anything else makes
		// Integer.parseInt throw NumberFormatException.
		Prefs.with(context).write("User.id", Integer.parseInt(this.userid));
		Prefs.with(context).write("User.firstName", this.firstname);
		Prefs.with(context).write("User.lastName", this.lastname);
		Prefs.with(context).write("user.orgId", this.organizationid);
		com.dorralio.livesafesdk.base.User.updateUser();
	}

	public boolean isEmailValidated(){
		return emailvalidated == 1;
	}

	public boolean isPhoneValidated(){
		return phonevalidated == 1;
	}

	public String getToken(){
		return token;
	}

	/**
	 * Injects first, then reads fields in the same order writeToParcel writes them.
	 */
	protected User(Parcel in) {
		NetComponent.getInstance().inject(this);
		userid = in.readString();
		emailaddress = in.readString();
		phonenumber = in.readString();
		emailvalidated = in.readInt();
		phonevalidated = in.readInt();
		organizationid = in.readLong();
		tempEmail = in.readString();
		tempPhone = in.readString();
		secretkey = in.readString();
		firstname = in.readString();
		lastname = in.readString();
		questions = in.createTypedArrayList(Question.CREATOR);
		dateorgchosen = in.readLong();
		organizationemailaddress = in.readString();
		isoCode = in.readString();
		token = in.readString();
	}

	public static final Creator<User> CREATOR = new Creator<User>() {
		@Override
		public User createFromParcel(Parcel in) {
			return new User(in);
		}

		@Override
		public User[] newArray(int size) {
			return new User[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public boolean hasChosenOrg(){
		// 0 means no organization has been chosen; any other value, negative included, counts as
		// chosen.
		return dateorgchosen != 0;
	}

	public boolean hasQuestions(){
		return questions != null && !questions.isEmpty();
	}

	public boolean hasAnsweredQuestion(int questionId){
		// Returns false only for a listed question with this id that has no selected answers. With
		// questions 5 (no answers) and 7, id 5 gives false and id 9 gives true. questions must not
		// be null.
		for(Question question : questions){
			if(question.id == questionId && !question.hasSelectedAnswers()){
				return false;
			}
		}
		return true;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userid);
		dest.writeString(emailaddress);
		dest.writeString(phonenumber);
		dest.writeInt(emailvalidated);
		dest.writeInt(phonevalidated);
		dest.writeLong(organizationid);
		dest.writeString(tempEmail);
		dest.writeString(tempPhone);
		dest.writeString(secretkey);
		dest.writeString(firstname);
		dest.writeString(lastname);
		dest.writeTypedList(questions);
		dest.writeLong(dateorgchosen);
		dest.writeString(organizationemailaddress);
		dest.writeString(isoCode);
		dest.writeString(token);
	}
}
