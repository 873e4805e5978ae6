// Stand-in for the app's backend server: sign-up, sign-in, the user's profile, contacts and devices.
package com.zensarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Iterator;

import static com.zensarix.stubserver.Wire.legacy;
import static com.zensarix.stubserver.Wire.obj;

/**
 * LsDefaultKeyService and LsService (the old ?action= user services), the SDK's UserWebService,
 * AuthApi, the accounts and device endpoints, DeviceSettingsService and AppWebService.
 */
final class AccountHandlers {
    private final Store store;

    AccountHandlers(Store store) {
        this.store = store;
    }

    void register(Router r) {
        // LsDefaultKeyService: no user yet, so these are open
        r.open("GET user/login/?action=post", this::signUpOrContactLogin);
        r.open("POST user/signup/", this::signUpOrContactLogin);
        r.open("GET user/login/", this::login);
        r.open("POST user/login2/", this::login);
        r.open("GET user/exists/?action=get", q -> legacy(verified(store.findUser(q.q("emailaddress"), q.q("phonenumber")))));
        r.open("GET resetpassword.php?action=get", this::resetPassword);
        // the link a verification email carries, opened in a browser
        r.open("GET user/verify-email/{token}", this::openMailedLink);
        // LsService
        r.auth("GET user/?action=get", q -> legacy(single(legacyUser(self(q), false))));
        r.auth("GET user/?action=put", this::updateUser);
        r.auth("GET user/verification/?action=put", this::verifyPhoneCode);
        r.auth("GET user/organization/contact/?action=get", q -> legacy(verifiedOrgEmail(self(q), q.num("orgid", 0))));
        r.auth("GET user/organization/contact/?action=post", this::setOrgEmail);
        r.auth("GET user/organization/?action=get", q -> legacy(legacyOrgs(self(q))));
        r.auth("GET user/organization/?action=delete", q -> {
            if (!store.leave(self(q), q.num("orgid", 0))) throw new Router.Fail(404, "not subscribed to " + q.q("orgid"));
            return legacy(null);
        });
        r.auth("GET user/contact/?action=post", this::addContact);
        r.auth("GET user/contact/?action=get", q -> legacy(Wire.arr(self(q).contacts)));
        r.auth("GET user/contact/?action=delete", this::deleteContact);
        r.auth("GET user/token/?action=post", q -> obj("payload", obj("token", store.issueToken(self(q)))));
        r.auth("GET user/location/?action=put", q -> {
            locate(self(q), q);
            return legacy(null);
        });
        r.auth("GET credentials/?action=get&app=android", q -> legacy(single(Wire.child(store.data, "awsCredentials"))));
        r.auth("GET user/appstatus/?action=get&app=android", q -> legacy(appStatus(q)));
        // SDK UserWebService
        r.open("POST users", this::createSdkUser);
        r.auth("POST users/{userId}/phone", this::addPhone);
        r.auth("POST users/{userId}/phone/verify/{verificationId}", this::verifyPhone);
        r.auth("POST users/{userId}/organizations/{orgId}", q -> {
            store.join(q.user, q.id("orgId"));
            return null;
        });
        r.auth("PUT users/{userId}/devices", q -> {
            q.user.deviceToken = Wire.str(q.json(), "deviceToken");
            return null;
        });
        r.auth("PUT users/{userId}", q -> {
            JsonObject name = q.json();
            q.user.firstName = String.valueOf(Wire.str(name, "firstName"));
            q.user.lastName = String.valueOf(Wire.str(name, "lastName"));
            return null;
        });
        r.auth("DELETE users/{userId}", this::deleteUser);
        r.auth("DELETE users", this::deleteUser);
        // AuthApi: finding the enterprise comes before signing in
        r.open("GET api/v1/authentication/enterprise-domains/{domain}/clients/android-core/settings", this::authSettings);
        r.open("POST api/v1/find-my-enterprise/searches", this::findEnterprise);
        // accounts, devices, device settings, system feature toggles
        r.auth("GET api/v1/accounts", q -> obj("account", obj("id", q.user.accountId, "dateCreated", Wire.iso(q.user.created))));
        r.auth("GET api/v1/accounts/permissions", this::permissions);
        r.auth("POST api/v1/accounts/devices", q -> {
            q.user.deviceToken = need(q.json(), "token");
            return new Router.Reply(200, null);
        });
        r.auth("GET user-device-settings/{userId}", q -> {
            if (q.user.deviceSettings == null) throw new Router.Fail(404, "no device settings");
            return q.user.deviceSettings;
        });
        r.auth("POST user-device-settings/", this::saveDeviceSettings);
        r.open("GET featuretoggles", q -> obj("features", Wire.list(store.data, "featureToggles")));
        // LoginWebService: a partner (Sidekick) link carries a token this server issued; it starts a new session
        r.open("POST sidekick/login", this::sideKickLogin);
    }

    private Object sideKickLogin(Router.Req q) {
        Long id = store.sessions.get(need(q.json(), "token"));
        if (id == null) throw new Router.Fail(401, "unknown token");
        Store.User u = store.users.get(id);
        String token = store.signIn(u);
        return obj("userid", u.id, "secret", u.secret, "bearertoken", token);
    }

    /** The account's policies: creating connect conversations where one of its organizations has Connect. */
    private Object permissions(Router.Req q) {
        JsonArray policies = new JsonArray();
        for (long org : q.user.subscriptions) {
            for (JsonElement toggle : Wire.list(store.orgs.get(org), "featureToggles")) {
                if ("connect".equals(Wire.str(toggle.getAsJsonObject(), "id")) && policies.isEmpty()) {
                    policies.add(obj("action", "connect.conversation:create"));
                }
            }
        }
        return policies;
    }

    // ---- old services

    private Object signUpOrContactLogin(Router.Req q) {
        if (q.q("contactid") != null) return contactLogin(q);
        if (blank(q.q("email")) && blank(q.q("phone"))) throw new Router.Fail(400, "email or phone needed");
        Store.User u = store.newUser(q.q("email"), q.q("phone"), q.q("isocountrycode"), q.need("pass"));
        u.deviceToken = q.q("devicetoken");
        mailVerificationLink(q, u);
        return loginReply(u);
    }

    /** "Mails" an unverified address its verification link: keeps the link and prints it to the log. */
    private void mailVerificationLink(Router.Req q, Store.User u) {
        if (u.email == null || u.emailValidated) return;
        String token = store.uuid();
        String link = "http://" + q.headers.getFirst("Host") + "/user/verify-email/" + token;
        store.mailedTokens.put(token, u.email);
        store.mailbox.put(u.email.toLowerCase(), link);
        System.out.println("stub server: verification email to " + u.email + " carries " + link);
    }

    /**
     * Opening a mailed link verifies the address it was mailed to, while an account still has it; an
     * organization's link (OrganizationHandlers) verifies the address for it and joins it.
     */
    private Object openMailedLink(Router.Req q) {
        Runnable join = store.mailedJoins.remove(q.p("token"));
        if (join != null) {
            join.run();
            return obj("message", "Your organization email address is verified.");
        }
        String email = store.mailedTokens.get(q.p("token"));
        Store.User u = email == null ? null : store.findUser(email, null);
        if (u == null) throw new Router.Fail(404, "no such verification link");
        u.emailValidated = true;
        return obj("message", "Your email address " + u.email + " is verified.");
    }

    /** A safe walk watcher signs in with the contact id they were invited under. */
    private Object contactLogin(Router.Req q) {
        String contactId = q.need("contactid");
        for (Store.User owner : store.users.values()) {
            for (JsonObject c : owner.contacts) {
                if (!contactId.equals(Wire.str(c, "contactid"))) continue;
                Store.User u = store.findUser(null, Wire.str(c, "phonenumber"));
                if (u == null) {
                    u = store.newUser(null, Wire.str(c, "phonenumber"), Wire.str(c, "isocountrycode"), null);
                    u.firstName = Wire.str(c, "firstname");
                    u.lastName = Wire.str(c, "lastname");
                }
                u.extId = contactId;
                u.deviceToken = q.q("devicetoken");
                if (u.orgId <= 0 && q.num("orgid", 0) > 0) store.join(u, q.num("orgid", 0));
                return loginReply(u);
            }
        }
        throw new Router.Fail(404, "no contact " + contactId);
    }

    private Object login(Router.Req q) {
        Store.User u;
        if (q.q("extuserid") != null) {
            // a sign-in through another identity provider: the external id names the user
            u = null;
            for (Store.User x : store.users.values()) if (q.q("extuserid").equals(x.extId)) u = x;
            if (u == null) {
                u = store.newUser(q.q("email"), null, q.q("isocountrycode"), null);
                u.extId = q.q("extuserid");
                u.firstName = String.valueOf(q.q("fname"));
                u.lastName = String.valueOf(q.q("lname"));
                u.emailValidated = u.email != null;
            }
        } else {
            u = store.checkPassword(q.q("email"), q.q("phone"), q.need("pass"));
        }
        if (q.q("devicetoken") != null) u.deviceToken = q.q("devicetoken");
        return loginReply(u);
    }

    private JsonObject loginReply(Store.User u) {
        String token = store.signIn(u);
        JsonObject user = legacyUser(u, true);
        user.addProperty("token", token);
        return legacy(obj("user", single(user), "org", legacyOrgs(u)));
    }

    private Object resetPassword(Router.Req q) {
        if (store.findUser(q.q("emailaddress"), q.q("phone")) == null) {
            throw new Router.Fail(400, "No account uses that email address or phone number.");
        }
        return legacy(null);
    }

    private Object updateUser(Router.Req q) {
        Store.User u = self(q);
        if (q.q("firstname") != null) u.firstName = q.q("firstname");
        if (q.q("lastname") != null) u.lastName = q.q("lastname");
        if (q.q("pass") != null && !q.q("pass").isEmpty()) u.password = q.q("pass");
        // the profile sends its email field as it is: empty for an account without an address
        String email = q.q("emailaddress") == null || q.q("emailaddress").isEmpty() ? null : q.q("emailaddress");
        if (email != null && !email.equalsIgnoreCase(u.email)) {
            Store.User other = store.findUser(email, null);
            if (other != null && other != u) throw new Router.Fail(409, "email in use");
            u.email = email;
            u.emailValidated = false;
        }
        String phone = q.q("phonenumber") == null ? null : national(q.q("phonenumber"), q.q("isocountrycode") != null ? q.q("isocountrycode") : u.iso);
        if (phone != null && !phone.equals(u.phone)) {
            Store.User other = store.findUser(null, phone);
            if (other != null && other != u) throw new Router.Fail(409, "phone in use");
            u.phone = phone;
            u.phoneValidated = false;
        }
        if (email != null) mailVerificationLink(q, u);
        if (q.q("isocountrycode") != null) u.iso = q.q("isocountrycode");
        if (q.q("termsaccepted") != null) u.termsAccepted = (int) q.num("termsaccepted", 0);
        if (q.q("selectedanswers") != null && !q.q("selectedanswers").isEmpty()) {
            if (u.orgId <= 0) throw new Router.Fail(400, "no organization chosen");
            u.answers.put(u.orgId, answers(com.google.gson.JsonParser.parseString(q.q("selectedanswers")).getAsJsonArray(), u.answers.get(u.orgId)));
        }
        if (q.q("orgid") != null) {
            JsonObject org = store.org(q.num("orgid", 0));
            String pin = Wire.str(org, "pin");
            if (Wire.bool(org, "pinRequired") && q.q("ssoauthtoken") == null && !String.valueOf(pin).equals(q.q("pin"))) {
                throw new Router.Fail(400, "wrong organization pin");
            }
            store.join(u, store.orgId(org));
        }
        return legacy(single(legacyUser(u, false)));
    }

    /**
     * A number as the app reads it back: its national digits, as the seed's users have them (the profile
     * sends "+1..." with the country's code, and puts that code before what it reads).
     */
    static String national(String number, String iso) {
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            return util.getNationalSignificantNumber(util.parse(number, iso));
        } catch (NumberParseException e) {
            return number;
        }
    }

    /**
     * The answers by question, each an answer id or a text: the questions screen sends them as strings,
     * the profile as {qid, answer} objects, with null for a question whose answer it leaves as it was.
     */
    private static JsonArray answers(JsonArray sent, JsonArray before) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < sent.size(); i++) {
            JsonElement a = sent.get(i).isJsonObject() ? sent.get(i).getAsJsonObject().get("answer") : sent.get(i);
            if ((a == null || a.isJsonNull()) && before != null && i < before.size()) a = before.get(i);
            out.add(a == null ? JsonNull.INSTANCE : a);
        }
        return out;
    }

    private Object verifyPhoneCode(Router.Req q) {
        Store.User u = self(q);
        if (!q.need("vtxt").equals(Wire.str(store.data, "smsCode"))) throw new Router.Fail(400, "wrong verification code");
        u.phoneValidated = true;
        return legacy(single(legacyUser(u, false)));
    }

    private Object setOrgEmail(Router.Req q) {
        Store.User u = self(q);
        JsonObject org = store.org(q.num("orgid", 0));
        String email = q.need("emailaddress");
        String domain = Wire.str(org, "emailDomain");
        if (domain != null && !email.toLowerCase().endsWith("@" + domain.toLowerCase())) {
            throw new Router.Fail(400, "email must be at " + domain);
        }
        u.orgEmail = email;
        return legacy(null);
    }

    private JsonArray verifiedOrgEmail(Store.User u, long orgId) {
        store.org(orgId);
        JsonArray a = new JsonArray();
        a.add(obj("userid", String.valueOf(u.id), "emailvalidated", u.orgEmail != null ? 1 : 0,
                "phonevalidated", u.phoneValidated ? 1 : 0, "iscomposite", 0));
        return a;
    }

    private Object addContact(Router.Req q) {
        Store.User u = self(q);
        String id = String.valueOf(store.next());
        String first = String.valueOf(q.q("firstname")), last = q.q("lastname") == null ? "" : q.q("lastname");
        u.contacts.add(obj("contactid", id, "id", id, "firstname", first, "lastname", last,
                "name", (first + " " + last).trim(), "phonenumber", q.need("phonenumber"),
                "isocountrycode", q.q("isocountrycode") == null ? "US" : q.q("isocountrycode"), "type", 0));
        return legacy(single(obj("contactid", id)));
    }

    private Object deleteContact(Router.Req q) {
        String id = q.need("contactid");
        for (Iterator<JsonObject> it = self(q).contacts.iterator(); it.hasNext(); ) {
            if (id.equals(Wire.str(it.next(), "contactid"))) {
                it.remove();
                return legacy(null);
            }
        }
        throw new Router.Fail(404, "no contact " + id);
    }

    private JsonObject appStatus(Router.Req q) {
        JsonObject org = store.org(q.num("orgid", self(q).orgId));
        JsonObject screens = Wire.child(org, "dynamicScreens");
        return screens != null ? screens : obj("home_btn_list", new JsonArray(), "emergency_btn_list", new JsonArray(),
                "staysafe_btn_list", new JsonArray());
    }

    // ---- SDK users

    private Object createSdkUser(Router.Req q) {
        JsonObject body = q.json();
        Store.User u = store.newUser(null, null, null, null);
        u.deviceToken = Wire.str(body, "deviceToken");
        long org = Wire.num(body, "organizationId", 0);
        if (org > 0) store.join(u, org);
        return sdkUser(u, store.signIn(u));
    }

    private Object addPhone(Router.Req q) {
        JsonObject phone = q.json();
        String number = need(phone, "phoneNumber");
        Store.User other = store.findUser(null, number);
        if (other != null && other != q.user) throw new Router.Fail(409, "phone in use");
        long verificationId = store.next();
        q.user.phoneCodes.put(verificationId, number);
        q.user.iso = Wire.str(phone, "isoCode") == null ? q.user.iso : Wire.str(phone, "isoCode");
        return obj("verificationId", verificationId);
    }

    private Object verifyPhone(Router.Req q) {
        String number = q.user.phoneCodes.get(q.id("verificationId"));
        if (number == null) throw new Router.Fail(404, "no verification " + q.p("verificationId"));
        if (!String.valueOf(Wire.str(q.json(), "code")).equals(Wire.str(store.data, "smsCode"))) {
            throw new Router.Fail(400, "wrong verification code");
        }
        q.user.phoneCodes.remove(q.id("verificationId"));
        q.user.phone = number;
        q.user.phoneValidated = true;
        return obj("firstName", q.user.firstName, "lastName", q.user.lastName);
    }

    private Object deleteUser(Router.Req q) {
        store.users.remove(q.user.id);
        store.sessions.values().removeIf(id -> id == q.user.id);
        return null;
    }

    // ---- AuthApi, device settings

    private Object authSettings(Router.Req q) {
        for (JsonObject org : store.orgs.values()) {
            if (q.p("domain").equalsIgnoreCase(Wire.str(org, "vanityDomain"))) {
                return obj("enterprise", enterprise(org), "auth0", Wire.child(org, "auth0"));
            }
        }
        throw new Router.Fail(404, "no enterprise at " + q.p("domain"));
    }

    private Object findEnterprise(Router.Req q) {
        JsonArray terms = Wire.list(q.json(), "terms");
        for (JsonElement t : terms) {
            String address = Wire.str(t.getAsJsonObject(), "address");
            String domain = address == null ? "" : address.substring(address.indexOf('@') + 1);
            for (JsonObject org : store.orgs.values()) {
                if (domain.equalsIgnoreCase(Wire.str(org, "emailDomain")) && Wire.str(org, "vanityDomain") != null) {
                    return obj("id", Wire.str(org, "vanityDomain"), "terms", terms);
                }
            }
        }
        throw new Router.Fail(404, "no enterprise for those terms");
    }

    private Object saveDeviceSettings(Router.Req q) {
        JsonObject body = q.json();
        if (Wire.num(body, "userId", -1) != q.user.id) throw new Router.Fail(403, "settings of another user");
        long now = System.currentTimeMillis() / 1000;
        long created = q.user.deviceSettings == null ? now : Wire.num(q.user.deviceSettings, "eDateCreated", now);
        q.user.deviceSettings = obj("userId", String.valueOf(q.user.id), "osVersion", need(body, "osVersion"),
                "pushSettings", need(body, "pushSettings"), "locationAccess", need(body, "locationAccess"),
                "eDateCreated", created, "eDateModified", now, "lastLocationObtained", q.user.lat == null ? null : now);
        return body;
    }

    // ---- shared

    /** The old services name the acting user in "userid"; it must be the signed-in one. */
    static Store.User self(Router.Req q) {
        String id = q.q("userid");
        if (id != null && !id.isEmpty() && !id.equals(String.valueOf(q.user.id))) {
            throw new Router.Fail(403, "user " + id + " is not the signed-in user");
        }
        return q.user;
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    static String need(JsonObject body, String key) {
        String v = Wire.str(body, key);
        if (v == null) throw new Router.Fail(400, "missing " + key);
        return v;
    }

    static void locate(Store.User u, Router.Req q) {
        if (q.q("latitude") != null && q.q("longitude") != null) {
            u.lat = q.dec("latitude");
            u.lng = q.dec("longitude");
        }
    }

    static JsonObject enterprise(JsonObject org) {
        return obj("id", Wire.str(org, "vanityDomain"), "name", Wire.str(org, "name"));
    }

    static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        if (e != null) a.add(e);
        return a;
    }

    private static JsonArray verified(Store.User u) {
        JsonArray a = new JsonArray();
        if (u != null) {
            a.add(obj("userid", String.valueOf(u.id), "emailvalidated", u.emailValidated ? 1 : 0,
                    "phonevalidated", u.phoneValidated ? 1 : 0, "iscomposite", u.email != null && u.phone != null ? 1 : 0));
        }
        return a;
    }

    private JsonObject legacyUser(Store.User u, boolean withSecret) {
        // an account without an address has it empty, as the app's own fields start
        JsonObject o = obj("userid", String.valueOf(u.id), "emailaddress", u.email == null ? "" : u.email, "phonenumber", u.phone,
                "emailvalidated", u.emailValidated ? 1 : 0, "phonevalidated", u.phoneValidated ? 1 : 0,
                "organizationid", u.orgId, "firstname", u.firstName, "lastname", u.lastName,
                "isocountrycode", u.iso, "organizationemailaddress", u.orgEmail, "dateorgchosen", u.orgChosen,
                "termsaccepted", u.termsAccepted, "questions", questions(u));
        if (withSecret) o.addProperty("secretkey", u.secret);
        return o;
    }

    /** The questions of the user's organization, each with the answer the user gave (by answer id for a list). */
    private JsonArray questions(Store.User u) {
        JsonArray out = new JsonArray();
        JsonObject org = store.orgs.get(u.orgId);
        JsonArray given = u.answers.get(u.orgId);
        JsonArray questions = org == null ? new JsonArray() : Wire.list(org, "questions");
        for (int i = 0; i < questions.size(); i++) {
            JsonObject question = questions.get(i).getAsJsonObject().deepCopy();
            String value = given == null || i >= given.size() || given.get(i).isJsonNull() ? "" : given.get(i).getAsString();
            JsonArray selected = new JsonArray();
            for (JsonElement a : Wire.list(question, "answers")) {
                if (value.equals(Wire.str(a.getAsJsonObject(), "id"))) selected.add(a);
            }
            if (selected.size() == 0 && !value.isEmpty() && "TEXT".equals(Wire.str(question, "type"))) selected.add(obj("id", "0", "answer", value));
            question.add("selectedanswers", selected);
            out.add(question);
        }
        return out;
    }

    private JsonArray legacyOrgs(Store.User u) {
        JsonArray a = new JsonArray();
        for (long id : u.subscriptions) {
            JsonObject org = store.orgs.get(id);
            if (org != null) a.add(obj("organizationid", id, "name", Wire.str(org, "name")));
        }
        return a;
    }

    static JsonObject sdkUser(Store.User u, String token) {
        return obj("userId", u.id, "firstName", u.firstName, "lastName", u.lastName, "organizationId", u.orgId, "token", token);
    }
}
