/*
 * Records, while classes are visited, whether React Native is present and whether the classes
 * needed for runtime support were found. It also collects the setters of the plugin's native-props
 * class by prop name. checkBridge and scanClass are called per class, and other visitors call the
 * mark methods. finish must run after all of them, because it reads the flags, scans the
 * JavaScript bundle and prints warnings for anything not found. scanClass can switch on
 * enhancedReactNativeSupport in the shared options, which changes what finish checks.
 */
package app.messages;

import com.fullstory.dexmunger.ClassRegistry;
import com.fullstory.dexmunger.DexMunger;
import com.fullstory.dexmunger.DexMunger$Options;
import com.fullstory.dexmunger.FrameworkDetector;
import com.fullstory.dexmunger.TypefaceLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class NativePropScanner {
  /**
   * Set once by checkBridge, and then both finish and later checkBridge calls depend on it.
   */
  private boolean reactDetected = false;
  
  private boolean viewManagerFound = false;
  
  private boolean tagsToViewsFound = false;
  
  private boolean managerClassFound = false;
  
  private boolean uiManagerFound = false;
  
  private boolean nativePropsFound = false;
  
  /**
   * Prop names the runtime knows about; finish warns about each one that is missing and about each
   * collected prop not in this list.
   */
  private static final List SUPPORTED_NAMES = new ArrayList();
  
  private Map nativeProps = new HashMap<Object, Object>();
  
  private final FrameworkDetector munger;
  
  private final DexMunger$Options options;
  
  static  {
    SUPPORTED_NAMES.add("fsAttribute");
    SUPPORTED_NAMES.add("fsClass");
    SUPPORTED_NAMES.add("fsTagName");
    SUPPORTED_NAMES.add("dataComponent");
    SUPPORTED_NAMES.add("dataElement");
    SUPPORTED_NAMES.add("dataSourceFile");
  }
  
  public NativePropScanner(FrameworkDetector paramFrameworkDetector, DexMunger$Options paramDexMunger$Options) {
    this.munger = paramFrameworkDetector;
    this.options = paramDexMunger$Options;
  }
  
  /**
   * Every line goes to all three checks in order, and each check verifies only after the whole
   * bundle is read. The checks receive this scanner and the options, so they can use both.
   */
  private void scanBundle(InputStream paramInputStream) {
    RewriteCheck rewriteCheck1 = new BuildFlagRewriteCheckGroup(this, this.options);
    RewriteCheck rewriteCheck2 = new TouchableRewriteCheck(this, this.options);
    RewriteCheck rewriteCheck3 = new PressabilityRewriteCheck(this, this.options);
    Scanner scanner = new Scanner(paramInputStream);
    while (scanner.hasNextLine()) {
      String str = scanner.nextLine();
      rewriteCheck1.scan(str);
      rewriteCheck2.scan(str);
      rewriteCheck3.scan(str);
    } 
    rewriteCheck1.verify();
    rewriteCheck2.verify();
    rewriteCheck3.verify();
  }
  
  /**
   * Wraps the message with a fixed product prefix and a note that runtime support may be limited.
   * It prints through DexMunger.printlnOnce.
   */
  public static void warn(String paramString) { DexMunger.printlnOnce((new StringBuilder(String.valueOf(paramString).length() + 70)).append("FullStory: React Native - ").append(paramString).append(" - runtime support might be limited").toString()); }
  
  private void checkFound(boolean paramBoolean, String paramString) {
    if (!paramBoolean)
      warn(paramString); 
  }
  
  public static List getSupportedNames() { return SUPPORTED_NAMES; }
  
  public final void markViewManagerFound() { this.viewManagerFound = true; }
  
  /**
   * Matches a class in the React Native bridge package, or a subtype of ReactApplication or
   * ReactActivity. The framework is reported only on the first match, and later calls return at
   * once.
   */
  public final void checkBridge(ClassRegistry paramClassRegistry, String paramString) {
    if (this.reactDetected)
      return; 
    if (paramString.startsWith("Lcom/facebook/react/bridge/") || paramClassRegistry
      .isSubtypeOf(paramString, "Lcom/facebook/react/ReactApplication;") || paramClassRegistry
      .isSubtypeOf(paramString, "Lcom/facebook/react/ReactActivity;")) {
      this.reactDetected = true;
      this.munger.reportFramework("React Native", false);
    } 
  }
  
  // Collects the setters annotated with NativeProp on the plugin's FullStoryNativeProps class
  public final void scanClass(ClassData paramClassData) {
    // Only the first class with the plugin's descriptor is scanned; later calls return
    // immediately.
    if (this.nativePropsFound)
      return; 
    if (!"Lcom/fullstory/reactnative/FullStoryNativeProps;".equals(paramClassData.getType()))
      return; 
    // Finding the plugin enables enhanced support in the shared options even when it was not
    // requested, so finish will run the prop checks.
    if (!this.options.enhancedReactNativeSupport) {
      this.options.enhancedReactNativeSupport = true;
      System.out.println("FullStory: Detected FullStory React Native plugin...");
    } 
    this.nativePropsFound = true;
    for (Method method : (Iterable<Method>) paramClassData.getDirectMethods()) {
      List list = method.getParameterTypes();
      // Only two-parameter methods count, and the type of the second parameter is stored as the
      // prop's type.
      if (list.size() != 2)
        continue; 
      String str = null;
      // Takes the string value of the "name" element from the NativeProp annotation and ignores
      // non-string values. It stops at the first name found.
      for (Annotation annotation : (Set<Annotation>) method.getAnnotations()) {
        if (annotation.getType().equals("Lcom/fullstory/reactnative/NativeProp;")) {
          for (AnnotationElement annotationElement : (Set<AnnotationElement>) annotation.getElements()) {
            if (!"name".equals(annotationElement.getName()))
              continue; 
            EncodedValue encodedValue = annotationElement.getValue();
            if (encodedValue instanceof StringEncodedValue) {
              str = ((StringEncodedValue)encodedValue).getValue(); 
              break;
            } 
          } 
          if (str != null)
            break; 
        } 
      } 
      if (str != null) {
        String str1 = method.getName();
        String str2 = (String)list.get(1);
        TypefaceLog.printLine((new StringBuilder(34 + String.valueOf(str).length() + String.valueOf(str1).length() + String.valueOf(str2).length())).append("Found NativeProp ").append(str).append(" with setter name ").append(str1).append(" and type ").append(str2).toString());
        // A later setter with the same prop name replaces the earlier one in the map.
        this.nativeProps.put(str, new SetterInfo(str1, str2));
      } 
    } 
  }
  
  public final void markTagsToViewsFound() { this.tagsToViewsFound = true; }
  
  public final void markManagerFound() { this.managerClassFound = true; }
  
  public final void markUiManagerFound() { this.uiManagerFound = true; }
  
  public final Map getNativeProps() { return this.nativeProps; }
  
  /**
   * Called once after all classes are visited. It prints a message when enhanced support was set
   * by the isFromHans path but the plugin class was absent. It then decides whether to scan the
   * bundle at all.
   */
  public final void finish() {
    if (this.options.isFromHans() && this.options.enhancedReactNativeSupport && !this.nativePropsFound)
      System.out.println("FullStory: `enhancedReactNativeSupport` was set to true but we could not find FullStoryNativeProps"); 
    // In the isFromHans case, React must have been detected. Otherwise the bundle is scanned when
    // React was detected or enhanced support is on.
    if (this.options.isFromHans()) {
      if (!this.reactDetected)
        return; 
    } else if (!this.reactDetected && !this.options.enhancedReactNativeSupport) {
      return;
    } 
    try (ZipFile zipFile = new ZipFile(this.options.in)) {
      // The bundle is looked up under the module's base prefix, so its location follows
      // ModulePaths.basePrefix.
      ZipEntry zipEntry = zipFile.getEntry((new StringBuilder(24))
          .append(ModulePaths.basePrefix(this.options))
          .append("assets/index.android.bundle")
          .toString());
      if (zipEntry != null) {
        try (InputStream inputStream = zipFile.getInputStream(zipEntry)) {
          scanBundle(inputStream);
        } 
      } else {
        warn("Unable to detect React Native Javascript bundle");
      } 
    } catch (IOException iOException) {
      // I/O errors are only printed, so the checks below still run after a failed bundle read.
      iOException.printStackTrace();
    } 
    // Prop checks compare both ways: each supported name that is missing, and each collected name
    // that is unknown, gets its own warning.
    if (this.options.enhancedReactNativeSupport) {
      checkFound(this.viewManagerFound, "Unable to detect BaseViewManager class");
      checkFound(this.nativePropsFound, "Unable to detect FullStoryNativeProps class");
      Iterator iterator1 = SUPPORTED_NAMES.iterator();
      while (iterator1.hasNext()) {
        String str = (String)iterator1.next();
        if (!this.nativeProps.containsKey(str)) {
          String str1 = "Not adding reference to NativeProp ";
          String str2 = str;
          warn((str1.length() != 0) ? str1.concat(str2) : new String(str1));
        } 
      } 
      Iterator iterator2 = this.nativeProps.keySet().iterator();
      while (iterator2.hasNext()) {
        String str = (String)iterator2.next();
        if (!SUPPORTED_NAMES.contains(str)) {
          String str1 = "Not adding reference to unknown NativeProp ";
          String str2 = str;
          warn((str1.length() != 0) ? str1.concat(str2) : new String(str1));
        } 
      } 
    } 
    // These three checks run on every finish call that gets past the early returns, whether or not
    // enhanced support is on.
    checkFound(this.tagsToViewsFound, "Unable to detect NativeViewHierarchyManager's mTagsToViews field");
    checkFound(this.managerClassFound, "Unable to detect NativeViewHierarchyManager class");
    checkFound(this.uiManagerFound, "Unable to detect UIManagerModule class");
  }
  
  public final boolean isReactDetected() { return this.reactDetected; }
}
