// Stand-in for the kcloud authentication service's AccountService: checks and adds sign-in
// accounts in this program's k_account table (006's schema). The sign-in itself is the gateway's.
package com.kcloud.ms.authentication.baseaccount.service;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class AccountService {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /** Refuses an account whose login name is taken ("登录名重复"). */
    public void checkAccount(Account account) {
        Integer count = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM k_account WHERE user_name = ?",
                Integer.class, account.getAccountName());
        if (count != null && count > 0) {
            throw new RuntimeException("登录名重复：" + account.getAccountName());
        }
    }

    public void addAccount(Account account) {
        checkAccount(account);
        if (account.getAccountId() == null) {
            account.setAccountId(UUID.randomUUID().toString().replace("-", ""));
        }
        jdbcTemplate.update("INSERT INTO k_account (account_id, user_id, user_name, passwd, state, regist_date) VALUES (?, ?, ?, ?, ?, ?)",
                account.getAccountId(), account.getUserId(), account.getAccountName(), account.getPassword(),
                account.getAccountState(), account.getCreateTime());
    }
}
