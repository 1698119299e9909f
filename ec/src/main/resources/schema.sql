CREATE TABLE IF NOT EXISTS district (
    code VARCHAR(32) NOT NULL PRIMARY KEY,
    name VARCHAR(100),
    ilevel INT,
    parentcode VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS logistics_time_config (
    cguid VARCHAR(64) NOT NULL PRIMARY KEY,
    cprovincecode VARCHAR(32),
    cprovincename VARCHAR(100),
    ccitycode VARCHAR(32),
    ccityname VARCHAR(100),
    careacode VARCHAR(32),
    careaname VARCHAR(100),
    storeid VARCHAR(64),
    storename VARCHAR(100),
    logisticsid VARCHAR(64),
    logisticscode VARCHAR(64),
    logisticsname VARCHAR(100),
    finishtime TIME,
    days INT,
    priority INT,
    week_pickup_dates VARCHAR(32),
    type INT,
    status INT,
    create_user_id VARCHAR(64),
    create_user_name VARCHAR(100),
    create_time DATETIME,
    update_user_id VARCHAR(64),
    update_user_name VARCHAR(100),
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS edb_store (
    cwarehouseid VARCHAR(64) NOT NULL PRIMARY KEY,
    edbstoreid VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS material (
    cguid VARCHAR(64) NOT NULL PRIMARY KEY,
    cbarcode VARCHAR(64),
    cname VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS order_occupy_detail (
    guid VARCHAR(64) NOT NULL,
    orderid VARCHAR(64),
    bctid VARCHAR(64),
    cbarcode VARCHAR(64),
    matid VARCHAR(64),
    storeid VARCHAR(64),
    pickupdate DATE,
    occupynum INT,
    pro_id VARCHAR(64),
    updatetime DATETIME,
    INDEX idx_order_occupy_detail_orderid (orderid)
);

CREATE TABLE IF NOT EXISTS order_occupy_sum (
    guid VARCHAR(64) NOT NULL PRIMARY KEY,
    bctid VARCHAR(64),
    matid VARCHAR(64),
    storeid VARCHAR(64),
    pickupdate DATE,
    occupysumnum INT,
    create_user_id VARCHAR(64),
    create_user_name VARCHAR(100),
    create_time DATETIME,
    update_user_id VARCHAR(64),
    update_user_name VARCHAR(100),
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS sales_prediction (
    guid VARCHAR(64) NOT NULL PRIMARY KEY,
    customerid VARCHAR(64),
    storeid VARCHAR(64),
    msid VARCHAR(64),
    ddate DATE,
    predictnum INT,
    soldnum INT
);
