package com.pelralia.core.http.httpbase.impl;

import java.util.Set;

/**
 * ================================================
 * 该接口定义了缓存容器的基本方法，
 * 所有的缓存容器都应该重写该接口，模仿系统的集合类
 *
 * <p>
 * ================================================
 */

public interface Cache<K, V> {

  /**
   * @return 当前缓存的容量
   */
  int size();

  /**
   * @return 获取缓存容器的最大容量
   */
  int getMaxSize();

  /**
   * @param key   不允许为 {@code null}
   * @param value 不允许为 {@code null}.
   * @return 返回和 {@code key} 相关联的值
   */
  V put(K key, V value);

  /**
   * @param key 不允许为 {@code null}
   * @return 返回和 {@code key} 相关联的值
   */
  V get(K key);

  /**
   * @param key 不允许为 {@code null}
   * @return 删除指定的 {@code key} 并返回他的值
   */
  V remove(K key);

  /**
   * @param key 不允许为 {@code null}
   * @return 是否包含指定的 {@code key}
   */
  boolean containsKey(K key);

  /**
   * @return 所有的 {@link K} key 的集合
   */
  Set<K> keySet();

  /**
   * 清除所有缓存
   */
  void clear();
}
