/*
 * Holds one IPS entry of the patch tree, with its path, the last path segment as fileName, its
 * flags and indices, and ordering by path ignoring case.
 */
package com.alnofen.fbaapp;

class IpsFileEntry implements Comparable {
    String fileName;
    boolean isPatch;
    public int level;
    int patchIndex;
    int order;
    String path;
    public String label;

    final GameDetail detail;
    
    public IpsFileEntry(GameDetail gameDetail, boolean isPatch, int patchIndex, int order, String path)
    {
        super();
        detail = gameDetail;
        this.isPatch = isPatch;
        this.patchIndex = patchIndex;
        this.order = order;
        this.path = path;
        // fileName is the last piece after splitting on "/", e.g. "a/b/c.ips" gives "c.ips".
        String as[] = path.split("/");
        if (as == null)
            fileName = path;
        else
            fileName = as[-1 + as.length];
    }

    @Override
    public int compareTo(Object obj)
    {
        // The argument is cast, so only IpsFileEntry objects may be compared.
        return path.compareToIgnoreCase(((IpsFileEntry)obj).path);
    }

}
