/*
 * Collects where each view ID is used and reports IDs whose usages conflict. addUsageWithClass
 * stores file, line and fs_class value in usagesNoClass, and addUsage stores file and line in
 * idUsagesWithClass; both maps are keyed by ID. buildReport checks only IDs present in
 * usagesNoClass and appends readable lines for each conflict.
 */
package app.messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ResourceConflictReporter {
  private final Map idUsagesWithClass = new HashMap<Object, Object>();
  
  private final Map usagesNoClass = new HashMap<Object, Object>();
  
  /**
   * Returns the list for the ID, creating and storing an empty one on first use so callers can
   * append directly.
   */
  private static List listFor(Map<Integer, List<IdUsage>> paramMap, int paramInt) {
    List<IdUsage> list = (List)paramMap.get(Integer.valueOf(paramInt));
    if (list == null) {
      list = new ArrayList();
      paramMap.put(Integer.valueOf(paramInt), list);
    } 
    return list;
  }
  
  // Reports an ID shared by views whose fs_class values differ
  private static void appendConflict(ResourceIndex paramResourceIndex, List<String> paramList, Integer paramInteger, List<IdUsage> paramList1, List<IdUsage> paramList2) {
    int i = paramList1.size();
    int j = (paramList2 == null) ? 0 : paramList2.size();
    if (i == 0)
      return; 
    // With no plain usages, nothing is reported when there is one class usage or when every class
    // value matches, with two nulls counted as equal. For example "a" and "a" is skipped, while
    // "a" and "b" is reported. If any plain usage exists, the ID is always reported.
    if (j == 0) {
      if (i == 1)
        return; 
      String str1 = ((IdUsage)paramList1.get(0)).fsClass;
      boolean allMatch = true;
      for (int b = 1; b < i; b++) {
        String str2 = ((IdUsage)paramList1.get(b)).fsClass;
        if ((str1 == null) ? (str2 != null) : 
          !str1.equals(str2)) {
          allMatch = false;
          break;
        } 
      } 
      if (allMatch)
        return; 
    } 
    // Uses the ID's name from the index, falling back to "<unknown>" when it is null or empty.
    String str = paramResourceIndex.getIdName(paramInteger.intValue());
    if (str == null || str.isEmpty())
      str = "<unknown>"; 
    paramList.add(String.format(Locale.US, "Found fullstory:fs_class on Views that re-use the same ID for '%s'.", new Object[] { str }));
    paramList.add("Views can only re-use the same ID if the fullstory:fs_class values match exactly.");
    if (paramList1 != null)
      for (IdUsage usage : paramList1)
        paramList.add(String.format(Locale.US, "\t\t- fullstory:fs_class usage in file %s:%d (value is '%s')", new Object[] { usage.file, Integer.valueOf(usage.line), usage.fsClass }));  
    if (paramList2 != null)
      for (IdUsage usage : paramList2)
        paramList.add(String.format(Locale.US, "\t\t- usage in file %s:%d", new Object[] { usage.file, Integer.valueOf(usage.line) }));  
  }
  
  /**
   * Produces an empty list when no class usages were recorded.
   */
  public final List buildReport(ResourceIndex paramResourceIndex) {
    ArrayList arrayList = new ArrayList();
    for (Map.Entry entry : (Set<Map.Entry>) this.usagesNoClass.entrySet()) {
      Integer integer = (Integer)entry.getKey();
      appendConflict(paramResourceIndex, arrayList, integer, (List)entry.getValue(), (List)this.idUsagesWithClass
          .get(integer));
    } 
    return arrayList;
  }
  
  public final void addUsage(int paramInt1, String paramString, int paramInt2) { listFor(this.idUsagesWithClass, paramInt1).add(new IdUsage(paramString, paramInt2)); }
  
  public final void addUsageWithClass(int paramInt1, String paramString1, int paramInt2, String paramString2) { listFor(this.usagesNoClass, paramInt1).add(new IdUsage(paramString1, paramInt2, paramString2)); }
}
