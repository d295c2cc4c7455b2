/*
 * Null-tolerant helpers for lists, collections and maps, plus a pair that packs a string list into
 * one NUL-separated string and splits it back. The emptiness checks treat null the same as an
 * empty container.
 */
package com.alvelix.delivery.common.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CollectionUtil2
		{

		public static <T> T getElementOrNull(List<T> list, int index)
				{
				// An index outside 0..size-1 yields null instead of an IndexOutOfBoundsException.
				return (index < 0 || index >= list.size()) ? null : list.get(index);
				}

		public static <T> List<T> unmodifiableList(List<? extends T> list)
				{
				if (list == null)
						return null;
				// Returns a read-only view, so later changes to the backing list still show
				// through it.
				return Collections.unmodifiableList(list);
				}

		public static <T> List<T> copyList(List<T> list)
				{
				// Always returns a new mutable list, empty for null input; the elements themselves
				// are shared, not copied.
				List<T> l = new ArrayList<T>();
				if (list != null && list.size() > 0)
						{
						for (T t : list)
								{
								l.add(t);
								}
						}
				return l;
				}

		public static List<String> splitByNull(String s)
				{
				if (StringUtils.isBlank(s))
						{
						return new ArrayList<>();
						}
				else
						{
						// The result is fixed-size, and split drops trailing empty parts, e.g.
						// "a\0\0" gives ["a"].
						return Arrays.asList(s.split("\0"));
						}
				}

		public static String joinByNull(List<String> strs)
				{
				if (strs == null)
						return null;
				StringBuilder b = new StringBuilder();
				// The flag becomes null after the first element so the separator goes only between
				// elements; ["a","b"] becomes "a\0b".
				Boolean first = true;
				for (String str : strs)
						{
						if (first != null)
								{
								first = null;
								}
						else
								{
								b.append("\0");
								}
						b.append(str);
						}
				return b.toString();
				}

		/**
		 * Ambil elemen dataDisk sebelum offset, lalu sisipkan seluruh dataBaru; sisa dataDisk dibuang.
		 * Offset yang melebihi ukuran dataDisk dianggap sama dengan ukurannya.
		 */
		public static <T> List<T> overwriteAt(List<T> dataDisk, List<T> dataBaru, int offset)
				{
				if (dataDisk == null || dataDisk.isEmpty())
						{
						// When either list is empty the other argument itself is returned, not a
						// copy.
						return dataBaru;
						}
				else if (dataBaru == null || dataBaru.isEmpty())
						{
						return dataDisk;
						}
				else
						{
						if (offset > dataDisk.size())
								offset = dataDisk.size();

						// Example: disk [a,b,c,d], new [x,y], offset 1: the insert gives
						// [a,x,y,b,c,d], maxIndex is 3, and trimming leaves [a,x,y].
						List<T> newList = new ArrayList<>(dataDisk);
						int maxIndex = offset + dataBaru.size();
						newList.addAll(offset, dataBaru);
						while (newList.size() > maxIndex)
								{
								newList.remove(newList.size() - 1);
								}
						return newList;
						}
				}

		public static <T> boolean isNotEmpty(Collection<T> data)
				{
				return !isEmpty(data);
				}

		public static boolean isMapNotEmpty(Map<?, ?> map)
				{
				return !isMapEmpty(map);
				}

		public static <T> boolean isEmpty(Collection<T> data)
				{
				return data == null || data.isEmpty();
				}

		public static boolean isMapEmpty(Map<?, ?> map)
				{
				return map == null || map.isEmpty();
				}

		public static int sizeOf(Collection c)
				{
				return c != null ? c.size() : 0;
				}
		}
