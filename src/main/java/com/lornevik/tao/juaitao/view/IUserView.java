/*
 * Callback contract for a login result, giving a name and a profile URL, and for logout.
 */
package com.lornevik.tao.juaitao.view;

public interface IUserView {
    void loginResult(String name, String profileUrl);

    void logout();
}
