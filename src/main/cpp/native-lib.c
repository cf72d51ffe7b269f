/* native-lib: the config server's addresses (CONFIG_SERVER, a build setting) and the product-list asset. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_galtara_myanmarcalendar2018_activity_MayanmarCal20SplashScreenActivity_AdsUrl(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, CONFIG_SERVER "/ads");
}

JNIEXPORT jstring JNICALL
Java_com_galtara_myanmarcalendar2018_activity_MayanmarCal20SplashScreenActivity_CustomAdsUrl(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, CONFIG_SERVER "/customads");
}

JNIEXPORT jstring JNICALL
Java_com_galtara_myanmarcalendar2018_activity_MayanmarCal20SplashScreenActivity_ProductList(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "products.json");
}

JNIEXPORT jstring JNICALL
Java_com_galtara_myanmarcalendar2018_activity_MayanmarCal20MoreAppsActivity_MoreAppsUrl(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, CONFIG_SERVER "/moreapps");
}
