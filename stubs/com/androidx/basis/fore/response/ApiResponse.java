package com.androidx.basis.fore.response;

/** Stand-in for the maker's SDK: the answer shape of its servers, a code and the data. */
public class ApiResponse<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
