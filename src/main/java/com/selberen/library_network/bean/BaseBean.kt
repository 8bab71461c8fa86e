package com.selberen.library_network.bean

/**
 * Return type of the ApiService calls whose answer carries no data. Nothing reads its content yet.
 */
class BaseBean
