/*
 * Collects framework evidence while classes are scanned and reports it at the end. The constructor
 * registers matchers under string keys, leaving out those disabled by ExclusionFlags. onClassFound
 * tracks Application and MultiDex subclasses among marked types and forwards each type to every
 * matcher and the two helper scanners, while onClassDefined passes class definitions to the
 * matchers and the scheme scanner. checkApplication runs last: it enforces the Application and
 * MultiDex rules, reports the matchers, and copies asset root, scheme and hostname into the
 * options for web frameworks that hostHandler found.
 */
package com.fullstory.dexmunger;

import app.messages.ComposeRule;
import app.messages.FragmentInstrumentation;
import app.messages.FrameworkMatcher;
import app.messages.HttpUrlConnectionRule2;
import app.messages.NativePropScanner;
import app.messages.OkHttpRule;
import app.messages.WebAppConfigLoader;
import app.messages.wv;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FrameworkDetector {
  private final DexMunger.Options options;
  /**
   * Key to FrameworkMatcher; a disabled feature has no entry, so getHandler returns null for it.
   */
  private final Map frameworkHandlers = new HashMap();
  /**
   * Both flags are set only by onClassFound and read by checkApplication.
   */
  private boolean hasApplicationClass = false;
  private boolean hasMultiDex = false;
  public final NativePropScanner schemeHandler;
  private final String applicationClassName;
  private final Map properties;
  private WebAppConfigLoader hostHandler;

  FrameworkDetector(DexMunger.Options options, Map properties, ExclusionFlags exclusions) {
    this.options = options;
    this.applicationClassName = TypefaceLog.toInternalName(options.applicationClass);
    this.properties = properties;
    this.schemeHandler = new NativePropScanner(this, options);
    this.hostHandler = new WebAppConfigLoader(this, options);
    if (!exclusions.disableCompose) {
      this.frameworkHandlers.put("com.fullstory.COMPOSE_SUPPORT", new ComposeRule(this));
    } else {
      System.out.println("FullStory: Disabling check for Jetpack Compose support due to `disableCompose` flag being set");
    }

    if (!exclusions.disableFragments) {
      this.frameworkHandlers.put("com.fullstory.FRAGMENT_SUPPORT", new FragmentInstrumentation(this));
    } else {
      System.out.println("FullStory: Disabling check for AndroidX Fragment support due to `disableFragments` flag being set");
    }

    if (!exclusions.disableNetworkCapture) {
      this.frameworkHandlers.put("com.fullstory.OKHTTP_SUPPORT", new OkHttpRule(this));
      this.frameworkHandlers.put("com.fullstory.URLCONNECTION_SUPPORT", new HttpUrlConnectionRule2(this));
    } else {
      System.out.println("FullStory: Disabling check for Network Capture support due to `disableNetworkCapture` flag being set");
    }
  }

  public final FrameworkMatcher getHandler(String type) {
    return (FrameworkMatcher) this.frameworkHandlers.get(type);
  }

  final Collection getHandlerKeys() {
    return this.frameworkHandlers.keySet();
  }

  /**
   * With no Application subclass found this always throws, adding extra advice when isFromHans()
   * is true. A single dex with minSdkVersion below 21 and no MultiDex base also throws, except
   * under isFromHans(), where only a note is printed.
   */
  final void checkApplication(int totalDexCount) {
    if (!this.hasApplicationClass) {
      if (!this.options.isFromHans()) {
        throw new RuntimeException("This app must subclass android.app.Application in AndroidManifest.xml");
      } else {
        throw new RuntimeException("This app must subclass android.app.Application in AndroidManifest.xml - pass in `-PfixManifest` to have `hans` automatically fix this");
      }
    } else {
      if (totalDexCount == 1 && this.options.minSdkVersion < 21 && !this.hasMultiDex) {
        String msg = "This application MUST extend from Android's MultiDex Application base class in order to run on API " + this.options.minSdkVersion + " devices.\r\nIf this is minified, please update the proguard rules to keep the MultiDex application's fully-qualified name";
        if (!this.options.isFromHans()) {
          throw new RuntimeException(msg);
        }

        System.out.println("Note: This application is now a multi-dex application and will crash on API < 21");
      }

      for (FrameworkMatcher monitor : (Collection<FrameworkMatcher>) this.frameworkHandlers.values()) {
        monitor.report();
      }

      this.schemeHandler.finish();
      this.hostHandler.reportFrameworks();
      // Either web framework redirects assetsRoot to hostHandler's prefix.
      if (this.hostHandler.isCordova || this.hostHandler.isCapacitor) {
        this.options.assetsRoot = this.hostHandler.getAssetPrefix();
      }

      if (this.hostHandler.isCapacitor) {
        // For isCapacitor, the config is loaded before scheme and hostname are read.
        this.hostHandler.loadConfig();
        this.options.scheme = this.hostHandler.getScheme();
        this.options.hostname = this.hostHandler.getHostname();
      }

      // isCordova reads scheme and hostname without loading config; when both flags are set, these
      // values replace the isCapacitor ones.
      if (this.hostHandler.isCordova) {
        this.options.scheme = this.hostHandler.getScheme();
        this.options.hostname = this.hostHandler.getHostname();
      }

    }
  }

  final void onClassFound(ClassRegistry registry, String enclosingClass) {
    String type = enclosingClass;
    if (enclosingClass == null) {
      return;
    }

    // Null or unmarked types are ignored entirely, including by the matchers.
    if (!registry.isMarked(enclosingClass)) {
      return;
    }

    // Under isFromHans() any Application subclass counts; otherwise only the configured
    // application class does, so a second Application subclass elsewhere sets nothing.
    if ((this.options.isFromHans() || enclosingClass.equals(this.applicationClassName)) && registry.isApplicationSubclass(type)) {
      // Both the androidx and the older support-library MultiDexApplication count.
      if (registry.isSubtypeOf(enclosingClass, "Landroidx/multidex/MultiDexApplication;") || registry.isSubtypeOf(enclosingClass, "Landroid/support/multidex/MultiDexApplication;")) {
        this.hasMultiDex = true;
      }

      this.hasApplicationClass = true;
    }

    for (FrameworkMatcher monitor : (Collection<FrameworkMatcher>) this.frameworkHandlers.values()) {
      monitor.reset(registry, enclosingClass);
    }

    this.schemeHandler.checkBridge(registry, enclosingClass);
    this.hostHandler.detectFramework(enclosingClass);
  }

  /**
   * Nothing happens when classIsDefined is false.
   */
  final void onClassDefined(wv cls, boolean classIsDefined) {
    if (!classIsDefined) {
      return;
    }

    for (FrameworkMatcher monitor : (Collection<FrameworkMatcher>) this.frameworkHandlers.values()) {
      monitor.visitClass(cls);
    }

    this.schemeHandler.scanClass(cls);
  }

  public final void reportFramework(String framework, boolean supported) {
    String msg = "FullStory: Detected framework " + framework;
    // When supported is true the beta note is appended; when false the bare detection line is
    // printed.
    if (supported) {
      msg = msg + " - note that support for this framework is in beta and may contain capture and/or replay bugs";
    }

    DexMunger.printlnOnce(msg);
  }

  /**
   * Keys of the matchers whose isReported() is true, in the map's iteration order.
   */
  final List getDetectedHandlers() {
    List key = new ArrayList();

    for (Map.Entry entry : (Set<Map.Entry>) this.frameworkHandlers.entrySet()) {
      if (((FrameworkMatcher)entry.getValue()).isReported()) {
        key.add((String)entry.getKey());
      }
    }

    return key;
  }

  public final void reportUnsupported(String framework) {
    String key = "FullStory: Detected framework " + framework;
    DexMunger.printlnOnce(key + " - note that this framework is unsupported and may contain capture and/or replay bugs");
  }

  /**
   * The property is set only when enhancedReactNativeSupport is on; every registered matcher then
   * gets updatePassed regardless.
   */
  final void applyReactNativeFlags() {
    if (this.options.enhancedReactNativeSupport) {
      this.properties.put("com.fullstory.ENHANCED_REACT_NATIVE_SUPPORT", "true");
    }

    for (FrameworkMatcher monitor : (Collection<FrameworkMatcher>) this.frameworkHandlers.values()) {
      monitor.updatePassed();
    }

  }
}
