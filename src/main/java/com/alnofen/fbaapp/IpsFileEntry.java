package com.alnofen.fbaapp;

class IpsFileEntry implements Comparable {
    String fileName;
    boolean isDirectory;
    public int index;
    int kind;
    int order;
    String path;
    public String label;

    final GameDetail detail;
    
    public IpsFileEntry(GameDetail gameDetail, boolean flag, int i, int j, String s)
    {
        super();
        detail = gameDetail;
        isDirectory = flag;
        kind = i;
        order = j;
        path = s;
        String as[] = path.split("/");
        // split never returns null, so the last path segment is always used; a path ending in "/"
        // yields the segment before it.
        if (as == null)
            fileName = path;
        else
            fileName = as[-1 + as.length];
    }

    @Override
    public int compareTo(Object obj)
    {
        // Entries sort by full path, ignoring case; the other fields do not affect order.
        return path.compareToIgnoreCase(((IpsFileEntry)obj).path);
    }

}
